// Plain stand-in for the AWS SDK's ClientConfiguration (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws;

/** Timeouts, in ms, for the stand-in clients' HTTP calls. */
public class ClientConfiguration {

    private int connectionTimeout = 15000;
    private int socketTimeout = 15000;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }
}
