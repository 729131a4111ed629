package im.velnetro.colorful.db.dao;

import b.a.a.g;

/**
 * Properties of entity TopicList.
*/
public class TopicListDao$Properties {
    /**
     * The first number is the column position used in createTable and readEntity, and the last
     * string is the exact column name.
     */
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g Rid = new g(1, long.class, "rid", false, "RID");
    public final static g ModuleId = new g(2, int.class, "moduleId", false, "MODULE_ID");
    public final static g Content = new g(3, String.class, "content", false, "CONTENT");
}
