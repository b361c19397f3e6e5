/*
 * Robolectric tests of the launch path and the login screen: the splash with its timed progress
 * bar, and logging in and registering through Scherm's helpers. They also cover the error toasts
 * for wrong input, no network and no answer, and the checkbox that shows the password. setUp
 * builds a fresh LoginActivity for each test. A test that must reach the main screen checks it
 * with volgende, which fails unless MainActivity was started.
 */
package be.sellelin.myapplication;

import static be.sellelin.myapplication.Scherm.meldAan;
import static be.sellelin.myapplication.Scherm.registreer;
import static be.sellelin.myapplication.Scherm.tekst;
import static be.sellelin.myapplication.Scherm.volgende;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void setUp() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private String string(int id) {
        return login.getString(id);
    }

    @Test
    public void splashOpentNaDrieSecondenHetLoginScherm() {
        Context context = RuntimeEnvironment.getApplication();
        Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Splash splash = Robolectric.buildActivity(Splash.class, start).setup().get();
        // The package's launcher intent must name Splash, so Splash is the first screen.
        assertEquals(Splash.class.getName(), start.getComponent().getClassName());
        ProgressBar balk = splash.findViewById(R.id.progressBar);
        assertTrue(balk.isShown());
        assertEquals(3, balk.getMax());

        // Progress rises by one per second of idled main looper. After two seconds no screen has
        // started yet; after the third, the splash finishes and has started LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, balk.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, balk.getProgress());
        // peekNextStartedActivity leaves the intent in place, unlike getNextStartedActivity in
        // volgende, which takes it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        volgende(splash, LoginActivity.class);
    }

    @Test
    public void aanmeldenToontDeGebruikerOpHetHoofdscherm() throws InterruptedException {
        // a space in the name is sent as %20 on registering and must log in as typed
        registreer(login, "an de wit", "geheim", "geheim");
        meldAan(login, "an de wit", "geheim");

        MainActivity main = volgende(login, MainActivity.class);
        // The greeting is hello_user, a space and the name in capitals, while Globals keeps the
        // name as typed, spaces included.
        assertEquals(string(R.string.hello_user) + " AN DE WIT", tekst(main, R.id.verwelkoming));
        assertEquals("an de wit", ((Globals) main.getApplication()).getUsername());
    }

    @Test
    public void eenWachtwoordMetSpatieAanHetEindeMeldtAanZoalsGetypt() throws InterruptedException {
        registreer(login, "eva", "geheim ", "geheim ");
        meldAan(login, "eva", "geheim ");
        volgende(login, MainActivity.class);
    }

    @Test
    public void zonderAntwoordVanDeWebApiToontHetLoginSchermEenFout() throws Exception {
        String poort = System.getProperty("http.proxyPort");
        // A server socket on port 0 takes a free port, and the try closes it again. The proxy port
        // now points at a port just freed, so the app's requests get no answer.
        try (ServerSocket vrij = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(vrij.getLocalPort()));
        }
        try {
            meldAan(login, "bert", "geheim");
            // HttpReader logs the IOException and hands resultReady an empty string. Login and
            // registration are both expected to toast error_data then.
            assertEquals(string(R.string.error_data), ShadowToast.getTextOfLatestToast());
            registreer(login, "bert", "geheim", "geheim");
            assertEquals(string(R.string.error_data), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the proxy port so later tests reach ApiServer again.
            System.setProperty("http.proxyPort", poort);
        }
    }

    @Test
    public void aanmeldenMetFouteGegevens() throws InterruptedException {
        // The registration result is not checked, so the test also holds if bert already exists
        // with this password.
        registreer(login, "bert", "geheim", "geheim");
        meldAan(login, "bert", "fout");
        // ApiServer answers a wrong password with gebruikerID 0 and an empty one with -1. The test
        // expects error_user for the first and error_data for the second.
        assertEquals(string(R.string.error_user), ShadowToast.getTextOfLatestToast());
        meldAan(login, "bert", "");
        assertEquals(string(R.string.error_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registreren() throws InterruptedException {
        // ApiServer's register gives the new ID, -1 for an existing name, 0 when the two passwords
        // differ and -2 when a field is empty. The expected toast follows each call.
        registreer(login, "clara", "geheim", "geheim");
        assertEquals(string(R.string.register_success), ShadowToast.getTextOfLatestToast());
        registreer(login, "clara", "ander", "ander");
        assertEquals(string(R.string.error_userExist), ShadowToast.getTextOfLatestToast());
        registreer(login, "dirk", "geheim", "anders");
        assertEquals(string(R.string.error_password), ShadowToast.getTextOfLatestToast());
        registreer(login, "dirk", "", "");
        assertEquals(string(R.string.error_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zonderNetwerkToontHetLoginSchermEenFout() {
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, no progress dialog is expected. meldAan is not used, as its
        // wachtOpAntwoord would fail on that, and only the one error_internet toast may appear.
        shadowOf(cm).setActiveNetworkInfo(null);
        Scherm.vulIn(login.getWindow().getDecorView(), R.id.username, "bert");
        Scherm.vulIn(login.getWindow().getDecorView(), R.id.password, "geheim");
        Scherm.klik(login, "Aanmelden");
        assertEquals(string(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void hetVinkjeToontEnVerbergtHetWachtwoord() {
        EditText wachtwoord = login.findViewById(R.id.password);
        CheckBox toon = login.findViewById(R.id.cbShowPwd);
        // Each tap on the checkbox switches the password field between hidden and plain text.
        assertTrue(wachtwoord.getTransformationMethod() instanceof PasswordTransformationMethod);
        toon.performClick();
        assertFalse(wachtwoord.getTransformationMethod() instanceof PasswordTransformationMethod);
        toon.performClick();
        assertTrue(wachtwoord.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
