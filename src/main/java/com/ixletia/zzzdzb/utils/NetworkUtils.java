package com.ixletia.zzzdzb.utils;

import com.ixletia.zzzdzb.MyApplication;
import com.ixletia.zzzdzb.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class NetworkUtils {

    private static final int TIMEOUT_MS = 3000;

    /**
     * Whether the web pages' server (the mobile_url string) answers a connection within three
     * seconds. Blocks, so it must not run on the main thread.
     */
    public static boolean ping() {
        try {
            URL url = new URL(MyApplication.getApplication().getString(R.string.mobile_url));
            int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(url.getHost(), port), TIMEOUT_MS);
                return true;
            } finally {
                socket.close();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
