// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.*), which is not served: only the members this
// project calls. There is no push server: a run delivers a push by sending the SDK's broadcast
// (PushMessageReceiver.ACTION_RECEIVE_MESSAGE) to the app's receiver; aliases and topics are kept on
// the device.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private String command;
    private long resultCode;
    private List<String> commandArguments;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }
}
