package be.sellelin.myapplication;

import api.ApiServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in web API (stubs/) before the first test, on the port that surefire gives the
 * app as its HTTP proxy.
 */
public class StubServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        ApiServer.start(Integer.getInteger("http.proxyPort"));
    }
}
