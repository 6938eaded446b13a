/*
 * Stand-in for the ITest framework's test API, not the framework itself: only the members that
 * ModemITestAPI calls. ITestApp holds the one implementation, where the console plays the phone.
 */
package com.spreadtrum.itestapi;

import java.io.Serializable;

public interface ITestApi extends Serializable {

    void finish();

    void setCaseTimeOut(int timeOut);

    void report(String... messages);

    String getCurrentTime();

    void log(String log);

    void setMonitor(String content);

    void writeMonitor(String content, int times);

    /** cmd[0] is the command, cmd[1] the expected reply, cmd[2] how many more sends on a miss. */
    boolean sendCommand(String... cmd);

    String getCommandReturn(String cmd);

    String getError();

    /** Waits that many seconds. */
    void sleep(long time);

    String getDeviceVersion();

    /** Seconds between the retries of sendCommand. */
    void setInterval(int interval);

    /** Milliseconds the last sendCommand took to get its expected reply. */
    long getExpValTime();
}
