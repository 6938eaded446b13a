/*
 * Runs each ModemITestAPI method against the console-backed test API, where a test queues the
 * phone's replies on System.in with phone, calls the wrapper methods in order, then checks the
 * exact command lines written to System.out with assertSent. Each command reads exactly one reply
 * line, so replies must be listed in the order the calls issue commands, including the repeats a
 * polling method sends before it sees the reply it wants. The wrapper is one shared instance, so
 * capture swaps System.out and zeroes its retry interval before every test, and restore puts both
 * standard streams back afterwards.
 */
package com.melletor.modemtest.itestapi;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ModemITestAPI's calls against the console stand-in: the phone's replies go in on System.in,
 * the command lines come out on System.out.
 */
public class ModemITestAPITest {

    /**
     * Saved once when the class loads, so restore can reinstate the real streams however many
     * times tests have replaced them.
     */
    private static final InputStream KEYBOARD = System.in;
    private static final PrintStream CONSOLE = System.out;

    /**
     * getInstance hands back the same object on every call, so settings such as the interval carry
     * over from one test to the next.
     */
    private final ModemITestAPI api = ModemITestAPI.getInstance();
    /**
     * JUnit builds a new test object for each test method, so every test starts with an empty
     * buffer.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void capture() {
        // Autoflush makes each println reach the buffer at once, before the assertions read it.
        System.setOut(new PrintStream(out, true));
        // A zero-second interval makes sendCommand's retries not wait; testCaseServices relies on
        // this when it checks that a retried Probe finishes in under a second.
        api.setInterval(0);
    }

    @After
    public void restore() {
        System.setOut(CONSOLE);
        // phone replaces System.in, so it has to be put back here too.
        System.setIn(KEYBOARD);
    }

    /** The phone's replies, one a line. */
    private void phone(String... replies) {
        // Replies are joined with no trailing newline, so phone("OK", "IDLE") gives the bytes
        // OK\nIDLE; the last reply is still returned because its line is non-empty, and any read
        // after it gets null.
        System.setIn(new ByteArrayInputStream(String.join("\n", replies).getBytes()));
    }

    /** The lines written, less those marked in brackets (logs and reports). */
    private void assertSent(String... lines) {
        List<String> sent = new ArrayList<String>();
        // \R also splits on \r\n, and bracketed lines come from log, report, monitor and finish,
        // so only command lines and plain error messages remain.
        for (String line : out.toString().split("\\R")) {
            if (!line.isEmpty() && !line.startsWith("[")) {
                sent.add(line);
            }
        }
        // Comparing lists checks both order and count, so one extra or missing poll fails the
        // test.
        assertEquals(Arrays.asList(lines), sent);
    }

    @Test
    public void oneSharedWrapper() throws Exception {
        assertSame(api, ModemITestAPI.getInstance());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream stream = new ObjectOutputStream(bytes);
        stream.writeObject(api);
        stream.close();
        // The serialization round trip must give back the very same instance, not a second copy.
        assertSame(api, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
    }

    @Test
    public void messages() {
        // SENDING then SEND_OK answer the two GetSMSState polls made by isSentMsg, so a wrong
        // first state is polled again before success.
        phone("OK", "OK", "SENDING", "SEND_OK", "READY", "OK");
        assertTrue(api.sendSMS("10086", "hi"));
        assertTrue(api.sendMMS("10086", "subject", "text", "/sdcard/a.jpg"));
        assertTrue(api.isSentMsg("sms", 1));
        assertTrue(api.readyToRecieveMsg("mms", "10086"));
        assertTrue(api.isReceivedMsg("mms", "10086"));
        assertSent("SendSMS 10086 hi", "SendMMS 10086 subject text /sdcard/a.jpg", "GetSMSState", "GetSMSState",
                "ReadyToReceiveMMS 10086", "IsReceivedMMS 10086");
    }

    @Test
    public void calls() {
        // isConnectedCall(2) reads IDLE then ACTIVE over two GetCallState polls, and getCallState
        // returns the whole line ACTIVE IDLE as it is.
        phone("OK", "IDLE", "ACTIVE", "ACTIVE IDLE", "OK", "OK", "OK");
        assertTrue(api.makeOutingCall("10086"));
        assertTrue(api.isConnectedCall(2));
        assertEquals("ACTIVE IDLE", api.getCallState(0, 1));
        assertTrue(api.answerCall(1));
        assertTrue(api.endCall());
        assertTrue(api.emergencyCall("112"));
        assertSent("Call 10086", "GetCallState", "GetCallState", "GetCallState 0 1", "AnswerCall 1", "EndCall",
                "EmergencyCall 112");
    }

    @Test
    public void autoAnswer() {
        phone("OK", "ON", "OK");
        assertTrue(api.openAutoAnswer());
        assertEquals("ON", api.getAutoAnswerState());
        assertTrue(api.closeAutoAnswer());
        assertSent("OpenAutoAnswer", "GetAutoAnswer", "CloseAutoAnswer");
    }

    @Test
    public void defaultSimPerService() {
        // All five types have a setter command, but only four have a getter, so just four replies
        // are read back; video is tested as unknown in unknownTypesAndIdsSendNothing.
        phone("OK", "OK", "OK", "OK", "OK", "0", "1", "0", "1");
        for (String type : new String[] { "primary", "msg", "call", "data", "video" }) {
            assertTrue(api.setDefaultSIM(type, 1));
        }
        assertEquals("0", api.getDefaultSIM("primary"));
        assertEquals("1", api.getDefaultSIM("msg"));
        assertEquals("0", api.getDefaultSIM("call"));
        assertEquals("1", api.getDefaultSIM("data"));
        assertSent("SetLTEPhoneId 1", "SetSMSSim 1", "SetCCSim 1", "SetDataSim 1", "SetVideoSim 1", "GetLTEPhoneId",
                "GetSettingsSMSPhoneId", "GetSettingsCCPhoneId", "GetSettingsDataPhoneId");
    }

    @Test
    public void networkMode() {
        phone("OK", "OK", "OK", "LTE", "LTE,WCDMA");
        assertTrue(api.setPreferredNetworkType(NetworkModeType.LTE_FDD.getIndex()));
        assertTrue(api.openLTEMode());
        assertTrue(api.closeLTEMode());
        assertEquals("LTE", api.getCurrentNetworkMode());
        // Given the reply LTE,WCDMA, getMultiModeNetwork is expected to return only the part after
        // the comma.
        assertEquals("WCDMA", api.getMultiModeNetwork());
        assertSent("SwitchNetworkMode 11", "StartLteMode", "CloseLteMode", "GetNetworkMode", "GetMultiModeNetwork");
        // LTE_FDD's index 11 is the value sent in SwitchNetworkMode 11, and that index maps to the
        // name 4G.
        assertEquals("4G", NetworkModeType.getName(11));
        assertEquals(NetworkModeType.TD_LTE, NetworkModeType.getType("TD_LTE"));
    }

    @Test
    public void operatorCodeRetriesPastAReplyWithNoCode() {
        // The first +COPS: 0 holds no quoted code, so getOperatorIMSI sends again and takes 46001
        // from the second reply; getMNCId's second argument, 1, is sent in the command, and a
        // reply with no code gives an empty string.
        phone("+COPS: 0", "+COPS: 0,2,\"46001\",7", "+COPS: 0");
        assertEquals("46001", api.getOperatorIMSI(0));
        assertEquals("", api.getMNCId(0, 1));
        assertSent("SendATCmd at+cops? 0", "SendATCmd at+cops? 0", "SendATCmd at+cops? 1");
    }

    @Test
    public void manualNetworkSearch() {
        // isSearchingNetwork(0, 1) reads SEARCHING, retries once and gets OK, which is why
        // IsSearchNetworks 0 appears twice.
        phone("OK", "SEARCHING", "OK", "46001,46002", "OK", "OK", "12", "OK");
        assertTrue(api.toSearchNetwork(0));
        assertTrue(api.isSearchingNetwork(0, 1));
        assertEquals("46001,46002", api.getSearchedNetwork());
        assertTrue(api.selectSearchedNetwork("46002", 0));
        assertTrue(api.getSelectSearchedNetRes());
        assertEquals("12", api.getSearchTime());
        assertTrue(api.cancelSearchNetwork());
        assertSent("StartSearchNetworks 0", "IsSearchNetworks 0", "IsSearchNetworks 0", "GetSearchNetworks",
                "SelectSearchedNetwork 46002 0", "GetSelectSearchedNetworkRes", "GetSearchTime", "CancelSearchNetwork");
    }

    @Test
    public void simCardsAndRegistration() {
        // isRegisteredNetwork retries after NO, isSpecifiedNetwork(1, "LTE", 1) polls
        // GetNetworkClass 1 until it reads LTE after GSM, and the reply 1 to GetLTEPhoneId comes
        // back as the int 1.
        phone("OK", "OK", "OK", "NO", "OK", "LTE", "GSM", "LTE", "1", "OK");
        assertTrue(api.toSwitchSimState(1, 0));
        assertTrue(api.isMultiSim());
        assertTrue(api.isPluginSimCard(1));
        assertTrue(api.isRegisteredNetwork(0, 1));
        assertEquals("LTE", api.getNetworkType(0));
        assertTrue(api.isSpecifiedNetwork(1, "LTE", 1));
        assertEquals(1, api.getCurrentSimWithLTE());
        assertTrue(api.setSimWithLTE(0));
        assertSent("ChangeSIMState 1 0", "IsMutisim", "IsPluginSimCard 1", "IsSimRegistered 0", "IsSimRegistered 0",
                "GetNetworkClass 0", "GetNetworkClass 1", "GetNetworkClass 1", "GetLTEPhoneId", "SetLTEPhoneId 0");
    }

    @Test
    public void apn() {
        phone("OK", "cmnet");
        assertTrue(api.setApn(0, "cmnet"));
        assertEquals("cmnet", api.getCurrentApn(0));
        assertSent("SetApn 0 cmnet", "GetApn 0");
    }

    @Test
    public void ping() {
        phone("OK", "0%", "35");
        assertTrue(api.ping("127.0.0.1", 4, 64));
        assertEquals("0%", api.getLostPkgRate());
        assertEquals("35", api.getDelayTime());
        assertSent("ExecPing 127.0.0.1 4 64", "PingLostPackage", "PingDelay");
    }

    @Test
    public void ftp() {
        phone("OK", "OK", "OK", "OK", "PAUSED", "120KB/s", "OK");
        assertTrue(api.toLoginFTP("127.0.0.1", "user", "pwd"));
        assertTrue(api.isLoginedFTP());
        assertTrue(api.ftpDownload("/a.bin", "/sdcard/a.bin"));
        assertTrue(api.downloadStateSwitch(0));
        assertEquals("PAUSED", api.getCurDownloadState());
        assertEquals("120KB/s", api.getFtpDownloadRate());
        assertTrue(api.checkFtpDownloadRes());
        assertSent("FtpLogin 127.0.0.1 user pwd", "FtpResultForLogin", "FtpDownload /a.bin /sdcard/a.bin",
                "FtpDownPauseOrContinue 0", "GetFtpDownState", "FtpDownTransmissionSpeed", "DownloadResultForFtp");
    }

    @Test
    public void webBrowsing() {
        // getInternetResult(1) reads WAIT, allows one more send, and succeeds on OK.
        phone("OK", "OK", "WAIT", "OK", "300", "OK");
        assertTrue(api.surfInternet("http://127.0.0.1/"));
        assertTrue(api.isInternetOver());
        assertTrue(api.getInternetResult(1));
        assertEquals("300", api.getInternetResponseTime());
        assertTrue(api.cancelInternet());
        assertSent("ConnectInternet http://127.0.0.1/", "IsInternetOver", "GetInternetResult", "GetInternetResult",
                "GetInternetTime", "CancelInternet");
    }

    @Test
    public void mobileData() {
        phone("OK", "OK", "LTE", "OK");
        assertTrue(api.openDataService(0));
        assertTrue(api.isOpenedDataService(0));
        assertEquals("LTE", api.getDataType(0));
        assertTrue(api.closeDataService(0));
        assertSent("OpenDataConn 0", "IsDataConnOpen 0", "GetDataType 0", "CloseDataConn 0");
    }

    @Test
    public void wifi() {
        // isConnectedAP(1) and isClosedWifi(1) each need a second poll: NO then OK, and ENABLED
        // then DISABLED.
        phone("OK", "ENABLED", "NO", "OK", "ENABLED", "OK", "ENABLED", "DISABLED");
        assertTrue(api.openWifi());
        assertTrue(api.isOpenedWifi());
        assertTrue(api.isConnectedAP(1));
        assertEquals("ENABLED", api.getCurWifiState());
        assertTrue(api.closeWifi());
        assertTrue(api.isClosedWifi(1));
        assertSent("OpenWifi", "GetWifiState", "IsWifiConnect", "IsWifiConnect", "GetWifiState", "CloseWifi",
                "GetWifiState", "GetWifiState");
    }

    @Test
    public void wifiHotspot() {
        phone("OK", "ENABLED", "OK", "DISABLED");
        assertTrue(api.openWifiHostport("ap", "12345678"));
        assertTrue(api.isOpenedHostport(0));
        assertTrue(api.closeWifiHostport("ap", "12345678"));
        assertTrue(api.isClosedHostport(0));
        assertSent("OpenWifiHotspot ap 12345678", "GetWifiHotspotState", "CloseWifiHotspot ap 12345678",
                "GetWifiHotspotState");
    }

    @Test
    public void wapDownload() {
        // The first WapToDownload gets FAIL and is sent again once because of the retry count of
        // 1.
        phone("FAIL", "OK", "OK", "RUNNING", "DONE", "80", "OK");
        assertTrue(api.wapDownloadFile("http://127.0.0.1/f", "/sdcard/f", 1));
        assertTrue(api.pauseWapDownload());
        // Its result is not checked; the call is here to send one WapDownloadState and take the
        // RUNNING reply, before getWapDloadState reads DONE.
        api.curWapDloadState(0);
        assertTrue(api.getWapDloadState("DONE", 0));
        assertEquals("80", api.getWapDloadAverageRate());
        assertTrue(api.stopWapDownload());
        assertSent("WapToDownload http://127.0.0.1/f /sdcard/f", "WapToDownload http://127.0.0.1/f /sdcard/f",
                "WapPauseOrContinue 0", "WapDownloadState", "WapDownloadState", "GetWapAverageRate", "WapDownloadStop");
    }

    @Test
    public void airplaneMode() {
        phone("OK", "OK", "OK");
        assertTrue(api.setAirPlane());
        assertTrue(api.isAirPlane());
        assertTrue(api.cancelAirPlane());
        assertSent("SetAirPlane", "IsAirPlane", "CancelAirPlane");
    }

    @Test
    public void streaming() {
        phone("OK", "OK", "OK", "playing", "completed");
        assertTrue(api.toPlayStreaming("rtsp://127.0.0.1/v"));
        // State 0 sends PauseStreaming and state 1 sends ContinueStreaming; any other state is
        // rejected in unknownTypesAndIdsSendNothing.
        assertTrue(api.ctrlStreamingState(0));
        assertTrue(api.ctrlStreamingState(1));
        assertTrue(api.isPlayingStreaming());
        assertTrue(api.isPlayedStreamingCPL());
        assertSent("PlayStreaming rtsp://127.0.0.1/v", "PauseStreaming", "ContinueStreaming", "GetStreamingState",
                "GetStreamingState");
    }

    @Test
    public void volte() {
        phone("true", "OK", "OK", "OK", "2");
        assertTrue(api.isVolteIconUp());
        // openVolteFunc(0) puts the SIM index first, followed by a fixed 1, in
        // SetVolteAvailability.
        assertTrue(api.openVolteFunc(0));
        assertTrue(api.isOpenedVolteFunc());
        assertTrue(api.setVolteNetworkMode(2));
        assertEquals("2", api.getVolteNetworkMode());
        assertSent("hasBigVIcon", "SetVolteAvailability 0 1", "GetVolteState", "setVolteNetworkMode 2",
                "getVolteNetworkMode");
    }

    @Test
    public void displayLanguage() {
        phone("OK");
        assertTrue(api.setDisplayLanguage(1));
        assertSent("SetLanguage 1");
    }

    @Test
    public void screen() {
        phone("OK", "OK", "OK", "OK");
        assertTrue(api.unlock());
        assertTrue(api.screenOn());
        assertTrue(api.isScreenOn());
        assertTrue(api.screenOff());
        assertSent("unlock", "ScreenOn", "ScreenIsOn", "ScreenOff");
    }

    @Test
    public void testCaseServices() {
        phone("V1.0", "NO", "OK", "42", "NO");
        assertEquals("V1.0", api.getDeviceVersion());
        long start = System.currentTimeMillis();
        // Probe gets NO, then OK on its one allowed retry; with the zero interval the whole call
        // stays under 1000 ms.
        assertTrue(api.sendCommand("Probe", "OK", "1"));
        assertTrue(System.currentTimeMillis() - start < 1000);
        assertEquals("42", api.getCommandReturn("Count"));
        // With no retry count, the single NO fails, the error names the command, the expected
        // reply and the reply received, and the timing becomes -1.
        assertFalse(api.sendCommand("Probe", "OK"));
        assertEquals("Probe: expected OK, got NO", api.getError());
        assertEquals(-1, api.getExpValTime());
        start = System.currentTimeMillis();
        // sleep takes seconds, so 1L waits at least 1000 ms.
        api.sleep(1L);
        assertTrue(System.currentTimeMillis() - start >= 1000);
        api.report("case", "PASS");
        assertTrue(api.getCurrentTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Report lines are bracketed, so assertSent skips them; this checks the raw buffer
        // instead.
        assertTrue(out.toString().contains("[REPORT] case PASS"));
        assertSent("GetDeviceVersion", "Probe", "Probe", "Count", "Probe");
    }

    @Test
    public void unknownTypesAndIdsSendNothing() {
        // No replies are queued, so nothing here may read a reply; the expected lines are the
        // error messages printed in place of commands.
        assertFalse(api.setDefaultSIM("bogus", 0));
        assertNull(api.getDefaultSIM("bogus"));
        assertNull(api.getDefaultSIM("video"));
        assertFalse(api.ctrlStreamingState(2));
        assertFalse(api.setPrimaryCard(2));
        assertSent("TYPE_ERROR:: Setting type not found!", "TYPE_ERROR:: Not found the type!",
                "TYPE_ERROR:: Not found the type!", "TYPE_ERROR:: not found the state!", "Set sim card error!");
        // 21 has no mode name, and an unknown name maps to NULL_TYPE rather than null.
        assertNull(NetworkModeType.getName(21));
        assertEquals(NetworkModeType.NULL_TYPE, NetworkModeType.getType("bogus"));
    }

    @Test
    public void errorReplies() {
        phone("ERROR", "IDLE", "RING");
        // An ERROR reply makes getSearchedNetwork return null, while isIncomingCall polls past
        // IDLE until it reads RING.
        assertNull(api.getSearchedNetwork());
        assertTrue(api.isIncomingCall());
        assertSent("GetSearchNetworks", "GetCallState", "GetCallState");
    }
}
