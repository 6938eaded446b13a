/*
 * A short test case using the library: dials the number given, waits for the call to connect,
 * ends it, sends an SMS and reports the outcome.
 */
import com.melletor.modemtest.itestapi.ModemITestAPI;

public class CallCase {

    public static void main(String[] args) {
        ModemITestAPI api = ModemITestAPI.getInstance();
        String number = args[0];
        boolean dialed = api.makeOutingCall(number);
        boolean connected = api.isConnectedCall(1);
        boolean ended = api.endCall();
        boolean sent = api.sendSMS(number, "hello");
        boolean ok = dialed && connected && ended && sent;
        api.report("CallCase", number, ok ? "PASS" : "FAIL " + api.getError());
    }
}
