/*
 * Wraps one shared ITestApi handle, created by ITestApp.newInstance, behind a lazily built
 * singleton that turns phone-test actions into space-separated text commands. Most methods build a
 * command string and pass it to sendCommand with the reply token they expect, returning its
 * boolean. Readers use getCommandReturn and pass the raw reply on or compare it with a fixed word.
 * Waiting methods either pass a count string to sendCommand or re-query themselves recursively,
 * with or without itest.sleep between tries. Every call goes through the static itest field.
 */
package com.melletor.modemtest.itestapi;

import com.spreadtrum.itestapi.ITestApi;
import com.spreadtrum.itestapi.ITestApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModemITestAPI implements ITestApi{

private ModemITestAPI(){};
	
	/**
	 * Every delegating method dereferences this handle. Because the constructor is private,
	 * instances come only from getInstance, which assigns this field before it publishes the
	 * instance.
	 */
	private static ITestApi itest = null;
    private volatile static ModemITestAPI instance = null;

    /**
     * Double-checked locking. Both instance and itest are assigned once, under the class lock, and
     * the volatile field is what the unlocked first check reads; itest is assigned first, so a
     * caller that sees instance also sees itest.
     */
    public static ModemITestAPI getInstance(){
    	if (null== instance) {
	    	synchronized (ModemITestAPI.class) {
	            if (null== instance) {
	                itest = ITestApp.newInstance();
	            	instance = new ModemITestAPI();
	            }
	        }
		}
        return instance;
    }
    
    /**
     * If an instance is ever deserialized, Java serialization calls readResolve and substitutes
     * the shared instance, so callers keep working with a single wrapper.
     */
    public Object readResolve() {
        return getInstance();
    }

	/**
	 * Does nothing. Releasing the underlying ITestApi goes through gcObject instead.
	 */
	public void finish() {
	}
	
	public boolean sendSMS(String phoneNum , String content){
		// The arguments are joined with single spaces and not quoted, so phoneNum "123" and
		// content "hi" give "SendSMS 123 hi". A content string with spaces adds more words to the
		// command.
		return sendCommand("SendSMS "+ phoneNum + " " + content , "OK");
	}
	
	public boolean isSentMsg(String msgType){
		// The message type is upper-cased into the command name, so "sms" becomes "GetSMSState",
		// and success means the reply matches "SEND_OK". A null msgType throws before anything is
		// sent.
		String cmd = "Get" + msgType.toUpperCase() + "State";
		return sendCommand(cmd,"SEND_OK");
	}
	
	public boolean isSentMsg(String msgType , int times){
		String cmd = "Get" + msgType.toUpperCase() + "State";
		// The count goes to sendCommand as a third string argument. This overload never sleeps or
		// loops itself.
		return sendCommand(cmd,"SEND_OK" , Integer.toString(times));
	}
	
	public boolean readyToRecieveMsg(String msgType , String phoneNum){
		String cmd = "ReadyToReceive" + msgType.toUpperCase();
		// Uses the single-argument sendCommand form with no expected reply token, unlike the other
		// message commands.
		return sendCommand(cmd+" "+phoneNum);
	}
	
	public boolean isReceivedMsg(String msg_type ,String phoneNum){
		String msg_cmd = "IsReceived" + msg_type.toUpperCase();
		return sendCommand(msg_cmd + " " +phoneNum , "OK");
	}
	
	public boolean isReceivedMsg(String msg_type ,String phoneNum , int times){
		String msg_cmd = "IsReceived" + msg_type.toUpperCase();
		return sendCommand(msg_cmd + " " +phoneNum , "OK" , Integer.toString(times));
	}
	
	public boolean sendMMS(String phoneNum , String subject , String content , String attched_path){
		String msg_cmd = "SendMMS "+ phoneNum + " " + subject + " " + content + " " + attched_path;
		return sendCommand(msg_cmd,"OK");
	}

	public boolean makeOutingVideoCall(String phoneNum){
		return sendCommand("VTCall "+phoneNum,"OK");
	}

    public boolean makeOutingCall(String phoneNum){
        return sendCommand("Call "+phoneNum,"OK");
    }

    public boolean answerCall(){
        return sendCommand("AnswerCall", "OK");
    }
    
    public boolean answerCall(int simId){
        return sendCommand("AnswerCall "+simId, "OK");
    }
    
    public boolean openAutoAnswer(){
    	return sendCommand("OpenAutoAnswer", "OK");
    }
    
    public boolean closeAutoAnswer(){
    	return sendCommand("CloseAutoAnswer", "OK");
    }
    
    public String getAutoAnswerState(){
    	return getCommandReturn("GetAutoAnswer");
    }

    /**
     * Each SIM id is appended after a space. No arguments sends plain "GetCallState", and (0, 1)
     * sends "GetCallState 0 1". The raw reply is returned unparsed.
     */
    public String getCallState(int... params){
    	StringBuffer cmd = new StringBuffer("GetCallState");
        for(int simId : params){
        	cmd.append(" "+simId);
        }
        return getCommandReturn(cmd.toString());
    }
    
    public boolean emergencyCall(String phoneNum){
    	return sendCommand("EmergencyCall " + phoneNum, "OK");
    }
    
    public boolean isOutingEmergencyCall(String phoneNum){
    	return sendCommand("GetEmergencyCallState " + phoneNum, "OK");
    }

	public boolean isConnectedCall() {
		return sendCommand("GetCallState","ACTIVE");
	}

    public boolean isConnectedCall(int times) {
        log("[DEGBU_INFO] - Wait for establishing call");
        return sendCommand("GetCallState","ACTIVE",Integer.toString(times));
    }

    public boolean isIncomingCall() {
        // Short-circuit evaluation sends the second "RING" query only when the "INCOMING" check
        // fails.
        if(sendCommand("GetCallState","INCOMING")||sendCommand("GetCallState","RING"))
        {
            return true;
        }
        return false;
    }

    public boolean isIncomingCall(int times) {
        log("[DEGBU_INFO] - Wait for incoming call");

        // Checks for both incoming-call reply words before it decides whether to wait.
        boolean flag = sendCommand("GetCallState", "INCOMING") || sendCommand("GetCallState", "RING");
        // Polls locally instead of handing the count to sendCommand. With times = 3 this makes at
        // most 4 query rounds with 3 one-unit sleeps between them, and the recursion depth equals
        // times. A negative times performs a single check.
        if(!flag && times>0)
        {
            sleep(1);
            times--;
            flag = isIncomingCall(times);
        }
        return flag;
    }

    public boolean endCall(){
		return sendCommand("EndCall","OK");
	}
	/**
	 * The constant names match the upper-cased type strings callers pass. NULLTYPE is the fallback
	 * that sends both switches to their default branch.
	 */
	public enum Type {
	    PRIMARY ,
	    MSG ,
	    CALL ,
	    DATA ,
	    VIDEO ,
    	NULLTYPE ;
    	
        // Unknown names map to NULLTYPE instead of throwing
        static Type getType(String name){
        	try {
				return valueOf(name);
			} catch (Exception err) {
				return NULLTYPE;
			}
        }

    }

	public boolean setDefaultSIM(String type , int simId){
		String cmd = null;
		
		// type must be non-null, because toUpperCase runs before the lookup. For example, "msg"
		// becomes MSG, and simId 1 gives "SetSMSSim 1". Any unknown name prints an error and
		// returns false without sending anything.
		switch (Type.getType(type.toUpperCase())) {
		case PRIMARY:
			cmd = "SetLTEPhoneId " + simId;
			break;
		case MSG:
			cmd = "SetSMSSim " + simId;
			break;
		case CALL:
			cmd = "SetCCSim " + simId;
			break;
		case DATA:
			cmd = "SetDataSim " + simId;
			break;
		case VIDEO:
		    cmd = "SetVideoSim " + simId;
		    break;
		default:
			System.out.println("TYPE_ERROR:: Setting type not found!");
			return false;
		}
		return sendCommand(cmd, "OK");
	}
	
	public String getDefaultSIM(String type){
		String cmd = null;
		
		// The mapping mirrors setDefaultSIM, but VIDEO has no case here, so getDefaultSIM("video")
		// reaches default and returns null, as any unknown name does.
		switch(Type.getType(type.toUpperCase())){
		case PRIMARY:
			cmd = "GetLTEPhoneId";
			break;
		case MSG:
			cmd = "GetSettingsSMSPhoneId";
			break;
		case CALL:
			cmd = "GetSettingsCCPhoneId";
			break;
		case DATA:
			cmd = "GetSettingsDataPhoneId";
			break;
		default:
			System.out.println("TYPE_ERROR:: Not found the type!");
			return null;
		}		
		return getCommandReturn(cmd);
	}
	
	
	public boolean setPreferredNetworkType(int mode){
		return sendCommand("SwitchNetworkMode " + mode,"OK");
	}
	
	public boolean openLTEMode(){
		return sendCommand("StartLteMode","OK");
	}

	public boolean closeLTEMode(){
		return sendCommand("CloseLteMode","OK");
	}
	
	public String getCurrentNetworkMode(){
		return getCommandReturn("GetNetworkMode");
	}
	
	public String getOperatorIMSI(int simId){
		// Passes a retry count of 5, so the operator query is sent up to 6 times before an empty
		// string is returned.
		return getMNCId(5, simId);
	}

	public String getMNCId(int times, int simId) {
		// Sends an AT query through the device for the given SIM and then scans the text reply.
		String cops = getCommandReturn(
				"SendATCmd at+cops?"
						+ " " + simId);
		// Matches "4600" followed by one digit from 0 to 3. Only the first match in the reply
		// counts.
		Pattern pattern = Pattern.compile("4600[0-3]");
		String mnc = findStr(pattern, cops);
		// Retries immediately with no sleep between attempts. With times = 5 there are at most 6
		// queries, and the result is "" if none of them matches.
		if (mnc.isEmpty() && times > 0) {
			times--;
			mnc = getMNCId(times, simId);
		}
		return mnc;
	}

	/**
	 * Returns the first match, or an empty string when there is none, so callers can test isEmpty
	 * instead of null. A null match_str makes pattern.matcher throw a NullPointerException.
	 */
	public String findStr(Pattern pattern, String match_str) {
		StringBuffer buffer = new StringBuffer();
		Matcher matcher = pattern.matcher(match_str);
		if (matcher.find()) {
			buffer.append(matcher.group());
		}
		return buffer.toString();
	}
	
	public boolean toSearchNetwork(int simId){
		return sendCommand("StartSearchNetworks " + simId , "OK");
	}
	
	public String getMultiModeNetwork(){
		// Returns the second comma-separated field, so a reply of "a,b,c" yields "b". A reply with
		// no comma makes index 1 throw ArrayIndexOutOfBoundsException.
		return getCommandReturn("GetMultiModeNetwork").split(",")[1];
	}
	
	public boolean isSearchingNetwork(int simId){
		return sendCommand("IsSearchNetworks " + simId , "OK");
	}
	
	public boolean isSearchingNetwork(int simId , int times){
		return sendCommand("IsSearchNetworks " + simId , "OK" , 
				Integer.toString(times));
	}
	
	public String getSearchedNetwork(){
		String netType = getCommandReturn("GetSearchNetworks");
		// Turns the literal "ERROR" reply into null and passes every other reply through
		// unchanged.
		return ("ERROR".equals(netType)) ? null : netType; 
	}

	public boolean selectSearchedNetwork(String netType , int simId){
		return sendCommand("SelectSearchedNetwork " + netType + 
				" " + simId , "OK");
	}
	
	public boolean getSelectSearchedNetRes(){
		return sendCommand("GetSelectSearchedNetworkRes", "OK");
	}

	public boolean toSwitchSimState(int simId , int state){
		return sendCommand("ChangeSIMState " + simId + " " + state,"OK");
	}
	
	public String getNetworkType(int simId){
		return getCommandReturn("GetNetworkClass " + simId);
	}
	
	public boolean isSpecifiedNetwork(int simId , String type , int time){
		// The caller's type string is the reply token to wait for, and time is forwarded as the
		// count string.
		return sendCommand("GetNetworkClass " + simId , type , Integer.toString(time));
	}
	
	public boolean isMultiSim(){
		return sendCommand("IsMutisim", "OK");
	}
	
	public boolean isPluginSimCard(int simId){
		return sendCommand("IsPluginSimCard " + simId , "OK");
	}

	public boolean isPluginSimCard(){
		return sendCommand("IsPluginSimCard" , "OK");
	}

	public boolean setPrimaryCard(int simId){	
		int otherSimId = -1;
		// Only SIM ids 0 and 1 are accepted. Any other value prints a message and returns false
		// before a command is sent.
		switch (simId) {
		case 0:
			otherSimId = 1;
			break;
		case 1:
			otherSimId = 0;
			break;
		default:
			System.out.println("Set sim card error!");
			return false;
		}
		// Cycles the other SIM rather than simId: state 0, then a 15-unit itest.sleep, then state
		// 1. The boolean results of both switch commands are not checked.
		toSwitchSimState(otherSimId, 0);
		itest.sleep(15L);
		toSwitchSimState(otherSimId, 1);
		
		// The method's result depends only on whether the re-enabled card registers within the
		// count of 20.
		if(! isRegisteredNetwork(otherSimId,20)){
			System.out.printf("sim %d can't registet network!" , otherSimId);
			return false;
		}	
		return true;
	}
	
	public boolean setApn(int simId , String apn){
		return sendCommand("SetApn " + simId + " " + apn , "OK");
	}
	
	public String getCurrentApn(int simId){
		return getCommandReturn("GetApn " + simId);
	}
	
	public int getCurrentSimWithLTE(){
		// The reply must be a plain decimal integer, otherwise Integer.parseInt throws
		// NumberFormatException.
		return Integer.parseInt(getCommandReturn("GetLTEPhoneId"));
	}
	
	public boolean setSimWithLTE(int simId){
		// Sends the same command that setDefaultSIM("primary", simId) builds, but with no expected
		// "OK" token.
		return sendCommand("SetLTEPhoneId " + simId);
	}
	
	public boolean ping(String ip ,int pacNum ,  int pacSize){
		return sendCommand("ExecPing "+ip+" "+pacNum+" "+pacSize,"OK");
	}
	
	public String getLostPkgRate(){
		return getCommandReturn("PingLostPackage");
	}
	
	public String getDelayTime(){
		return getCommandReturn("PingDelay");
	}
	
	public boolean toLoginFTP(String ftpAddr , String user , String pwd){
		return sendCommand("FtpLogin "+ftpAddr+" "+user+" "+pwd,"OK");
	}
	
	public boolean isLoginedFTP(){
		return sendCommand("FtpResultForLogin" , "OK");
	}
	
	public boolean ftpDownload(String resource , String save_path){
		return sendCommand("FtpDownload " + resource + " " + save_path , "OK");
	}

	public boolean checkFtpDownloadRes(){
		return sendCommand("DownloadResultForFtp" , "OK");
	}

	public boolean ftpUpload(String pacSize , String file){
		return sendCommand("FtpUpload  "+ pacSize + " " + file , "OK");
	}
	public boolean stopFtpDownload(){
		return sendCommand("FtpDownStop","OK");
	}
	public boolean stopFtpUpload(){
		return sendCommand("FtpUpStop","OK");
	}

	public boolean downloadStateSwitch(int state){
		return sendCommand("FtpDownPauseOrContinue "+state,"OK");
	}

	public boolean uploadStateSwitch(int state){
		return sendCommand("FtpUpPauseOrContinue "+state,"OK");
	}

	public String getCurDownloadState(){
		return getCommandReturn("GetFtpDownState");
	}

	public String getCurUploadState(){
		return getCommandReturn("GetFtpUpState");
	}

	public String getCurFtpState(){
		return getCommandReturn("GetFtpState");
	}
	
	public String getFtpDownloadRate(){
		return getCommandReturn("FtpDownTransmissionSpeed");
	}

	public String getFtpUploadRate(){
		return getCommandReturn("FtpUpTransmissionSpeed");
	}

	public String getDownloadedFileSize(){
		return getCommandReturn("GetHasDownSize");
	}
	
	public String getUploadedFileSize(){
		return getCommandReturn("GetHasUpSize");
	}
	
	public boolean checkFtpUploadRes(){
		return sendCommand("UploadResultForFtp","OK");
	}
	
	public boolean surfInternet(String wabAddr){
		return sendCommand("ConnectInternet "+wabAddr,"OK");
	}
	public boolean cancelInternet(){
		return sendCommand("CancelInternet","OK");
	}
	public boolean isInternetOver(){
		return sendCommand("IsInternetOver","OK");
	}
	
	public boolean getInternetResult(int times){
		// Polls locally with itest.sleep(1L) between queries. times = 2 gives at most 3 queries.
		boolean flag = sendCommand("GetInternetResult","OK");
		
		if(!flag && times>0){
			itest.sleep(1L);
			times--;
			flag = getInternetResult(times);
		}
		
		return flag;
	}

	public boolean isOpenedDataService(int simId){
		return sendCommand("IsDataConnOpen " + simId , "OK");
	}

	public boolean closeDataService(int simId){
		return sendCommand("CloseDataConn " + simId, "OK");
	}
	
	public boolean openDataService(int simId){
		return sendCommand("OpenDataConn " + simId, "OK");
	}
	
	public boolean cancelSearchNetwork(){
		return sendCommand("CancelSearchNetwork", "OK");
	}
	
	public String getSearchTime(){
		return getCommandReturn("GetSearchTime");
	}
	
	public String getDataType(int simId){
		return getCommandReturn("GetDataType "+simId);
	}
	
	public boolean openWifi(){
		return sendCommand("OpenWifi","OK");
	}
	public boolean closeWifi(){
		return sendCommand("CloseWifi","OK");
	}
	
	public boolean openWifiHostport(String ssid , String key){
		String cmd = String.format("OpenWifiHotspot %s %s", ssid , key);
		return sendCommand(cmd,"OK");
	}
	
	public boolean closeWifiHostport(String ssid , String key){
		String cmd = String.format("CloseWifiHotspot %s %s", ssid , key);
		return sendCommand(cmd,"OK");
	}
	public boolean isConnectedAP(){
		return sendCommand("IsWifiConnect","OK");
	}
	
	/**
	 * Re-queries recursively with no sleep, so time = 4 sends up to 5 "IsWifiConnect" commands
	 * back to back.
	 */
	public boolean isConnectedAP(int time){
		boolean flag = false;
		
		flag = sendCommand("IsWifiConnect","OK"); 
		if(!flag && time>0){
			time--;
			flag = isConnectedAP(time);
		}
		return flag;
	}
	
	public String getCurWifiState(){
		return getCommandReturn("GetWifiState");
	}
	
	public boolean isOpenedHostport(int time){
	    boolean flag = false;
		String state = getCommandReturn("GetWifiHotspotState");
		
		// The comparison is exact and case-sensitive. Calling equals on the constant means a null
		// reply simply counts as not enabled.
		if("ENABLED".equals(state)){
			flag = true;
		}
		if(!flag && time>0){
			itest.sleep(1L);
			time--;
			flag = isOpenedHostport(time);
		}
		return flag;
	}
	
	public boolean isClosedHostport(int time){
		boolean flag = false;
		
		String state = getCommandReturn("GetWifiHotspotState");
		// Same polling shape as isOpenedHostport, but waiting for the exact reply "DISABLED".
		if("DISABLED".equals(state)){
			flag = true;
		}
		if(!flag && time>0){
			itest.sleep(1L);
			time--;
			flag = isClosedHostport(time);
		}
		
		return flag;
	}
	
	public boolean isOpenedWifi(){
		String state = getCommandReturn("GetWifiState");
		// True only for the exact reply "ENABLED". Any other reply, including null, gives false.
		return "ENABLED".equals(state) ? true : false;
	}
	
	public boolean isClosedWifi(){
		String state = getCommandReturn("GetWifiState");
		return ("DISABLED".equals(state)) ? true : false;
	}
	
	public boolean isOpenedWifi(int time){
		boolean flag = false;
		String state = getCommandReturn("GetWifiState");
		if("ENABLED".equals(state)){
			flag = true;
		}
		// Polls locally with one-unit sleeps. The count-based isClosedWifi(int) below passes its
		// count to sendCommand instead.
		if(!flag && time>0){
			itest.sleep(1L);
			time--;
			flag = isOpenedWifi(time); 
		}
		
		return flag;
	}

	public boolean isClosedWifi(int times){
		return sendCommand("GetWifiState","DISABLED", Integer.toString(times));
	}
	
	public boolean wapDownloadFile(String resAddr , String dstPath , int times){
		// On failure the download command itself is sent again, with no sleep, up to times more
		// attempts.
		boolean flag = sendCommand(String.format("WapToDownload %s %s", resAddr,dstPath), "OK");
		if(!flag && times>0){
			times--;
			flag = wapDownloadFile(resAddr, dstPath, times);
		}
		
		return flag;
	}
	
	public boolean stopWapDownload(){
		return sendCommand("WapDownloadStop","OK");
	}
	
	public boolean pauseWapDownload(){
		return sendCommand("WapPauseOrContinue 0","OK");
	}
	
	public boolean continueWapDownload(){
		return sendCommand("WapPauseOrContinue 1","OK");
	}
	
	public boolean getWapDloadState(String state , int times){
		System.out.printf("[DEBUG_INFO] - Wait for \"%s\" state\n" , state);
		// Waits for the caller-given state word as the expected reply and forwards times as the
		// count string.
		return sendCommand("WapDownloadState",state,Integer.toString(times));
	}
	
	public void curWapDloadState(int times){
		// The reply is discarded. This method only issues times + 1 state queries spaced by
		// one-unit sleeps and returns nothing.
		getCommandReturn("WapDownloadState");
		if(times>0){
			itest.sleep(1L);
			times--;
			curWapDloadState(times);
		}
	}
	
	public String getWapDloadAverageRate(){
		return getCommandReturn("GetWapAverageRate");
	}
	
	public String getWapDownloadTime(){
		return getCommandReturn("GetWapDownloadTime");
	}
	
	public String getWapDloadedFileSize(){
		return getCommandReturn("GetWapHasFileSize");
	}
	
	public String getInternetResponseTime(){
		return getCommandReturn("GetInternetTime");
	}

	public boolean setAirPlane(){
		return sendCommand("SetAirPlane","OK");
	}

	public boolean cancelAirPlane(){
		return sendCommand("CancelAirPlane","OK");
	}

	public boolean isAirPlane(){
		return sendCommand("IsAirPlane","OK");
	}
	
	public boolean isRegisteredNetwork(int simId){
		return sendCommand("IsSimRegistered "+simId,"OK"); 
	}

	public boolean isRegisteredNetwork(int simId , int time){
		return sendCommand("IsSimRegistered "+simId,"OK",Integer.toString(time)); 
	}
	
	public boolean toPlayStreaming(String resource){
		return sendCommand("PlayStreaming "+resource, "OK");
	}
	
	public boolean ctrlStreamingState(int state){
		// Only 0 (pause) and 1 (continue) map to commands. Any other value prints an error and
		// returns false without sending anything.
		switch (state) {
		case 0:
			return sendCommand("PauseStreaming","OK");
		case 1:
			return sendCommand("ContinueStreaming","OK");	
		default:
			System.out.println("TYPE_ERROR:: not found the state!");
			return false;
		}
	}
	
	public String getStreamingState(){
		return getCommandReturn("GetStreamingState");
	}
	
	public boolean isPlayingStreaming(){
		// Streaming state words are compared in lower case, unlike the upper-case Wi-Fi state
		// words.
		return ("playing".equals(getCommandReturn("GetStreamingState"))) ? true : false;
	}
	
	public boolean isPlayedStreamingCPL(){
		return ("completed".equals(getCommandReturn("GetStreamingState"))) ? true : false;
	}
	
	public boolean isVolteIconUp(){
		// Success means the reply matches the text "true" rather than "OK".
		return sendCommand("hasBigVIcon","true");
	}
	
	public boolean closeVolteFunc(int simId){
	    return sendCommand(String.format("SetVolteAvailability %d 0", simId), "OK");
	}
    
    public boolean openVolteFunc(int simId){
        return sendCommand(String.format("SetVolteAvailability %d 1",simId), "OK");
    }

	public boolean isOpenedVolteFunc(){
		return sendCommand("GetVolteState","OK");
	}

    public boolean setVolteNetworkMode(int mode){
        return sendCommand(String.format("setVolteNetworkMode %d",mode),"OK");
    }

    public String getVolteNetworkMode(){
        return getCommandReturn("getVolteNetworkMode");
    }
    
    public boolean setDisplayLanguage(int type){
    	// The expected token here is lower-case "ok", unlike the "OK" used by the other commands.
    	return sendCommand("SetLanguage "+type, "ok");
    }

	/**
	 * The methods from here on forward directly to the shared itest handle without adding any
	 * logic.
	 */
	public String getDeviceVersion() { return itest.getDeviceVersion(); };
	
	public void gcObject() { itest.finish();}
	
	public void setCaseTimeOut(int timeOut) { itest.setCaseTimeOut(timeOut);}
	
	public void report(String... messages) { itest.report(messages);}
	
	public String getCurrentTime() { return itest.getCurrentTime(); };
	
	public void log(String log) { itest.log(log);	};
	
	public void setMonitor(String content){ itest.setMonitor(content);}
	
	public void writeMonitor(String content , int times) { itest.writeMonitor(content , times);};
	
	/**
	 * Callers in this class pass the command first, then optionally the reply token they expect,
	 * then optionally a count string. All of them are forwarded unchanged.
	 */
	public boolean sendCommand(String... cmd) { return itest.sendCommand(cmd); };
	
	public String getCommandReturn(String cmd) { return itest.getCommandReturn(cmd);};
	
	public boolean unlock(){
		// Calls itest.sendCommand directly. Because the wrapper's sendCommand only forwards, this
		// gives the same result.
		return itest.sendCommand("unlock" , "OK");
	}

	public void setInterval(int interval) {
		itest.setInterval(interval);
	}


	public boolean isScreenOn() {
		return itest.sendCommand("ScreenIsOn" ,"OK");
	}

	public boolean screenOn() {
		return itest.sendCommand("ScreenOn" , "OK");
	}

	public boolean screenOff() {
		return itest.sendCommand("ScreenOff", "OK");
	}

	public long getExpValTime() {
		return itest.getExpValTime();
	}
	
	public String getError() {
		return itest.getError();
	}
	
	/**
	 * Both sleep overloads hand the value to itest.sleep. The int form lets callers such as
	 * isIncomingCall(int) pass a plain int literal.
	 */
	public void sleep(int time){
		itest.sleep(time);
	}
	
	public void sleep(long time) {
		itest.sleep(time);
	}
}
