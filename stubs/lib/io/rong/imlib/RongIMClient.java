// Stand-in for the chat SDK's client types (io.rong.imlib.RongIMClient), which no registry
// serves: the connect callback, its error code and the connection status listener.
package io.rong.imlib;

public class RongIMClient {

    /**
     * Answers a RongIM.connect call.
     */
    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    /**
     * The stand-in never fails a connection with an error, so it names no codes.
     */
    public enum ErrorCode {
    }

    /**
     * The SDK lists more statuses; only these two here.
     */
    public enum ConnectionStatus {
        CONNECTED,
        KICKED_OFFLINE_BY_OTHER_CLIENT
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);
    }
}
