/*
 * Checks the account calls end to end: requests are filled the way the login screens fill them,
 * handed to RequestManager, and answered by the in-process test server. Each call gets a fresh
 * Answer, which collects either the response or the Volley error and makes the test wait for it.
 * The first test registers a phone number, then logs in with the right password and with a wrong
 * one. The second logs in a seeded user and sends a role switch under three tokens, expecting only
 * the login's own token to be accepted.
 */
package im.velnetro.colorful.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velnetro.api.request.RegisterV2CreateUserCall;
import com.velnetro.api.request.RegisterV2CreateUserRequest;
import com.velnetro.api.request.RegisterV2LoginCall;
import com.velnetro.api.request.RegisterV2LoginRequest;
import com.velnetro.api.request.UsersUseRolesUpdateCall;
import com.velnetro.api.request.UsersUseRolesUpdateRequest;
import com.velnetro.api.response.RegisterV2CreateUserResponse;
import com.velnetro.api.response.RegisterV2LoginResponse;
import com.velnetro.api.response.UsersUseRolesUpdateResponse;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.util.CommonUtils;
import server.Store;

/** Account requests built as the screens build them, sent through RequestManager. */
public class AccountRequestsTest extends AppTestCase {

    /** The answer (or error) of one call. */
    static final class Answer<T> implements Response.Listener<T>, Response.ErrorListener {
        /**
         * Set by whichever listener callback fires and polled by get; the atomic reference keeps
         * that write visible to the waiting test. Null means no answer yet, so one Answer serves
         * one call only.
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void onResponse(T response) {
            value.set(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            value.set(error);
        }

        @SuppressWarnings("unchecked")
        T get() {
            // Blocks until either callback has stored something; waitFor is the base class's
            // polling helper.
            waitFor(() -> value.get() != null);
            // A VolleyError fails the test here, with the error in the message, so callers only
            // ever get a response back.
            assertFalse("error: " + value.get(), value.get() instanceof VolleyError);
            // The unchecked cast holds because only onResponse stores a T, and the error case was
            // ruled out just above.
            return (T) value.get();
        }
    }

    /** As LoginActivity.loginWithPhonePassword builds it. */
    private RegisterV2LoginResponse send(String phone, String password) throws Exception {
        // The token argument is empty because logging in needs none.
        RegisterV2LoginRequest request = new RegisterV2LoginRequest("");
        request.setDeviceInfo(CommonUtils.getDeviceInfo());
        request.setLoginName(phone);
        // The password goes out as passPhrase of the phone number and the plain password, the same
        // form registration sends, so the two match on the server.
        request.setPassWord(passPhrase(phone, password));
        Answer<RegisterV2LoginResponse> answer = new Answer<>();
        RequestManager.execute(new RegisterV2LoginCall(request, answer, answer), this);
        // Waits for the login's answer; a transport error fails the test instead of returning.
        return answer.get();
    }

    @Test
    public void registeredPasswordLogsInAndAnotherIsRefused() throws Exception {
        // as LoginActivity.loginWithAccountType registers
        RegisterV2CreateUserRequest register = new RegisterV2CreateUserRequest("");
        // Registration is filled as the screen fills it: device info of type 1, account type 2 and
        // the device id.
        register.setDeviceInfo(CommonUtils.getDeviceInfoByType(1));
        register.setLoginName("13900000001");
        register.setPassword(passPhrase("13900000001", "right-pass"));
        register.setType(2);
        register.setRegistImei(CommonUtils.getDeviceId());
        Answer<RegisterV2CreateUserResponse> created = new Answer<>();
        // Queued with addRequestWithTag as the registration path queues it, while the logins below
        // go through execute.
        RequestManager.addRequestWithTag(new RegisterV2CreateUserCall(register, created, created), this);
        // get may be called again: the stored value stays, so the second call on the next line
        // returns at once.
        assertTrue(created.get().isSuccess());
        // The new user's id is kept to check that the later login lands on the same account.
        long uid = created.get().getUser().getId();

        RegisterV2LoginResponse ok = send("13900000001", "right-pass");
        assertTrue(ok.isSuccess());
        assertEquals(uid, ok.getUser().getId());
        assertFalse(ok.getToken().isEmpty());

        // Same phone with another password must be refused, with success false and the fixed
        // message checked below.
        RegisterV2LoginResponse refused = send("13900000001", "wrong-pass");
        assertFalse(refused.isSuccess());
        assertEquals("账号或密码错误", refused.getMsg());
    }

    @Test
    public void tokenOfTheLoginOpensTheAccountCalls() throws Exception {
        // addUser and roleId come from the base class; the user is seeded straight into the store,
        // so no registration call is made.
        Store.User ann = addUser("13900000002", "secret2", "Ann");
        long rid = roleId(ann);
        RegisterV2LoginResponse login = send("13900000002", "secret2");
        // The login answer lists the user's roles, and its first role must be the seeded one.
        assertEquals(rid, login.getRoles().get(0).getId().longValue());

        // Tokens in turn: empty, made up, then the login's own; each sends the same role switch
        // for rid.
        for (String token : new String[] {"", "not-a-token", login.getToken()}) {
            UsersUseRolesUpdateRequest use = new UsersUseRolesUpdateRequest(token);
            use.setRid(rid);
            Answer<UsersUseRolesUpdateResponse> answer = new Answer<>();
            RequestManager.execute(new UsersUseRolesUpdateCall(use, answer, answer), this);
            // Only the third pass, whose token came from login.getToken(), is expected to succeed;
            // the reference comparison is false for the two literals.
            assertEquals(token == login.getToken(), answer.get().isSuccess());
        }
        // After the loop the server holds a current role for the token, and the user's last role
        // id is the one switched to.
        assertNotNull(server.store.currentRole(login.getToken()));
        assertEquals(rid, ann.lastRoleId);
    }
}
