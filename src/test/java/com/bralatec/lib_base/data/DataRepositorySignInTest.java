/*
 * Drives the app's DataRepository through sign-in against the test backend: password sign-in
 * followed by a note round trip, a rejected password, a token-guarded call made while signed out,
 * and SMS-code sign-in followed by the calls the app makes after start. signedOut runs before each
 * test, fetching the shared repository and clearing stored tokens, so no test inherits another's
 * session. Failures are read through error, which unwraps a failed Observable into the app's
 * BusinessErrorException so assertions see the same codes the app handles.
 */
package com.bralatec.lib_base.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.bean.app.UserDeviceEntity;
import com.bralatec.lib_base.bean.notes.NotesEntity;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.BusinessExceptionCodes;
import com.bralatec.lib_base.net.error.ExceptionHandel;

import io.reactivex.rxjava3.core.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.BackendServer;

/** Sign-in through the app's repository against the backend stand-in, and a call that needs the token. */
@RunWith(AppTestRunner.class)
public class DataRepositorySignInTest {
    private DataRepository repo;

    @Before
    public void signedOut() {
        repo = Injection.INSTANCE.getDataRepository();
        // Every test must begin without a token; the 401 test depends on it, since getNotesList
        // would otherwise send a token left by an earlier sign-in.
        TokenProvider.getTokenProvider().clearAll(); // as the app does on logout
    }

    private static BusinessErrorException error(Observable<?> call) {
        // materialize turns the failure into a notification, so blockingLast returns it instead of
        // throwing; getError is then the raw throwable handed to handleException, and is null if
        // the call succeeded.
        return ExceptionHandel.INSTANCE.handleException(call.materialize().blockingLast().getError());
    }

    @Test
    public void noteAddedAfterPasswordSignInShowsInTheNextList() {
        LoginRespEntity login = repo.passwordLogin("13800000001", "123456", "86", true).blockingFirst();
        // The notes calls below rely on the token that sign-in stored in TokenProvider.
        assertEquals(login.token, TokenProvider.getTokenProvider().getToken());

        String id = repo.postOrUpdateNotes(null, "", "<p>round trip</p>", null, null, null).blockingFirst().id;
        List<NotesEntity> notes = repo.getNotesList(0, 20).blockingFirst();
        // The created note is expected at index 0, so the list must put the newest note first.
        assertEquals(id, notes.get(0).id);
        assertEquals("<p>round trip</p>", notes.get(0).getContent());
    }

    @Test
    public void wrongPasswordGetsThePasswordError() {
        BusinessErrorException e = error(repo.passwordLogin("13800000001", "wrong", "86", true));
        // isBusinessCodeError separates a server-reported business code from an HTTP status
        // failure.
        assertTrue(e.isBusinessCodeError());
        assertEquals(BusinessExceptionCodes.CODE_PASSWORD_ERROR, e.getCode());
    }

    @Test
    public void callNeedingTheTokenWithoutItGetsExpiredLogin() {
        // With no token stored, the call fails at the HTTP level and the status code 401 becomes
        // the error's code.
        BusinessErrorException e = error(repo.getNotesList(0, 20));
        assertTrue(e.isHttpStatusCodeError());
        assertEquals(401, e.getCode());
    }

    @Test
    public void smsCodeSignsInAndTheStartChainReadsProfileAndMessages() {
        // The code must be requested first, because BackendServer.lastCode returns the code issued
        // for that number.
        repo.sendVerifyCodeForLogin("86", "13800000002").blockingFirst();
        LoginRespEntity login = repo.verifyLogin("86", "13800000002", BackendServer.lastCode("13800000002"),
                new UserDeviceEntity(RuntimeEnvironment.getApplication()), true).blockingFirst();
        assertEquals(login.token, TokenProvider.getTokenProvider().getToken());

        // A matching profile id shows that the stored token identifies the user who just signed
        // in.
        assertEquals(login.getUserIdString(), repo.getUserProfile().blockingFirst().userInfo.getId());
        assertNotNull(repo.getChatMessageSummary().blockingFirst().getUnread());
        // Asked on every switch of the main screen's bottom bar.
        assertTrue(repo.getInvitationCodeCourse(0, 6).blockingFirst().getCourses().size() >= 2);
    }
}
