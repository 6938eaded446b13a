/*
 * Stand-in for the ITest framework and the phone it drives, not the framework itself. The console
 * plays the phone: each command goes out as one line on standard output, and the phone's reply
 * comes back as one line on standard input. The framework's own lines (log, report, monitor)
 * go to standard output too, each marked in brackets.
 */
package com.spreadtrum.itestapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ITestApp implements ITestApi {

    private int interval = 1;
    private long expValTime;
    private String error;

    private ITestApp() {
    }

    public static ITestApi newInstance() {
        return new ITestApp();
    }

    /**
     * Reads System.in a byte at a time, so that the next reply stays there for the next call and
     * whoever calls may swap System.in between calls. Null at the end of input.
     */
    public String getCommandReturn(String cmd) {
        System.out.println(cmd);
        System.out.flush();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        try {
            while ((c = System.in.read()) != -1 && c != '\n') {
                line.write(c);
            }
        } catch (IOException e) {
            c = -1;
        }
        return (c == -1 && line.size() == 0) ? null : line.toString().trim();
    }

    public boolean sendCommand(String... cmd) {
        long start = System.currentTimeMillis();
        String expected = cmd.length > 1 ? cmd[1] : null;
        int retries = cmd.length > 2 ? Integer.parseInt(cmd[2]) : 0;
        String reply = getCommandReturn(cmd[0]);
        boolean ok = reply != null && (expected == null || expected.equalsIgnoreCase(reply));
        while (!ok && reply != null && retries-- > 0) {
            sleep(interval);
            reply = getCommandReturn(cmd[0]);
            ok = reply != null && expected.equalsIgnoreCase(reply);
        }
        if (ok) {
            expValTime = System.currentTimeMillis() - start;
        } else {
            expValTime = -1;
            error = cmd[0] + ": expected " + (expected == null ? "a reply" : expected) + ", got " + reply;
        }
        return ok;
    }

    public String getError() {
        return error;
    }

    public long getExpValTime() {
        return expValTime;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void sleep(long time) {
        try {
            Thread.sleep(time * 1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String getDeviceVersion() {
        return getCommandReturn("GetDeviceVersion");
    }

    public void setCaseTimeOut(int timeOut) {
        log("case time-out " + timeOut + " s");
    }

    public String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public void log(String log) {
        System.out.println("[LOG] " + log);
    }

    public void report(String... messages) {
        System.out.println("[REPORT] " + String.join(" ", messages));
    }

    public void setMonitor(String content) {
        System.out.println("[MONITOR] " + content);
    }

    public void writeMonitor(String content, int times) {
        System.out.println("[MONITOR] " + content + " x" + times);
    }

    public void finish() {
        System.out.println("[FINISH] test case over");
    }
}
