/*
 * Replacement of the app's backend: the cloud folders over the files uploaded to
 * /v1/cloud/upload (kept by FileEndpoints). Answers the cloud envelope {ret, data}.
 * folder/detail lists the user's own uploads (dir narrows to one folder, folderType to the uploads
 * posted with that type, voice clips left out: their callers post type 3, the videos' type),
 * newest first, as CloudFileInfo; with roleId it lists that role's uploads the acting role may
 * see. delete takes fileIds (joined with ',') of the user's own uploads; visible sets the roles
 * (rids, joined with ',') that may see an upload (fileId).
 */
package server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CloudEndpoints implements Server.Group {
    /** Roles that may see a file, by file id. */
    private final Map<Long, Set<String>> visibleTo = new HashMap<>();
    private Server server;

    @Override
    public void register(Server server) {
        this.server = server;
        server.route("/v1/cloud/folder/detail", this::folder);
        server.route("/v1/cloud/delete", this::delete);
        server.route("/v1/cloud/visible", this::visible);
    }

    private synchronized Map<String, Object> folder(Call call) {
        Store.User user = call.requireUser();
        Map<String, Object> viewer = Authors.acting(call, server.store);
        String owner = call.param("roleId");
        String dir = call.param("dir");
        String type = call.param("folderType");
        List<Map<String, Object>> list = Authors.select(files(), f -> (dir.isEmpty() || dir.equals(f.get("dir")))
                && (type.isEmpty() || type.equals(f.get("type")) && !"voice".equals(f.get("dir")))
                && (owner.isEmpty() ? Authors.longOf(f, "uid") == user.id : owner.equals(Authors.text(f, "roleId"))
                && visibleTo.getOrDefault(Authors.longOf(f, "fileId"), Set.of()).contains(Authors.text(viewer, "id"))),
                Authors.newest("ptime"));
        return Json.obj("ret", true, "data", list);
    }

    private synchronized Map<String, Object> delete(Call call) {
        Set<String> ids = ids(call.param("fileIds"));
        boolean deleted = false;
        for (Map<String, Object> f : own(call)) {
            if (ids.contains(Authors.text(f, "fileId"))) {
                server.group(FileEndpoints.class).delete(f);
                visibleTo.remove(Authors.longOf(f, "fileId"));
                deleted = true;
            }
        }
        return Json.obj("ret", deleted);
    }

    private synchronized Map<String, Object> visible(Call call) {
        for (Map<String, Object> f : own(call)) {
            if (call.param("fileId").equals(Authors.text(f, "fileId"))) {
                visibleTo.put(Authors.longOf(f, "fileId"), ids(call.param("rids")));
                return Json.obj("ret", true);
            }
        }
        return Json.obj("ret", false);
    }

    private List<Map<String, Object>> files() {
        return server.group(FileEndpoints.class).uploads();
    }

    /** The uploads of the call's user. */
    private List<Map<String, Object>> own(Call call) {
        long uid = call.requireUser().id;
        return Authors.select(files(), f -> Authors.longOf(f, "uid") == uid, Authors.newest("ptime"));
    }

    private static Set<String> ids(String joined) {
        Set<String> ids = new HashSet<>(List.of(joined.split(",")));
        ids.remove("");
        return ids;
    }
}
