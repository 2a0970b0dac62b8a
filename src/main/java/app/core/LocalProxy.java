package app.core;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalProxy {


    /**
     * volatile so the double-checked locking in getInstance never returns a partly built object to
     * another thread.
     */
    private static volatile LocalProxy instance = null;

    private ServerSocket serverSocket = null;

    private static int port = 0;

    private boolean running = false;

    /**
     * Up to 100 worker threads, created together with the instance.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(100);

    private ProxyListener listener;

    static {
        new LockReleaseThread().start();
    }

    public void setListener(ProxyListener listener) {
        this.listener = listener;
    }

    private static final String TAG = LocalProxy.class.getName();


    /**
     * Can block inside getPort until a port is set. If the bind fails, the error is logged,
     * serverSocket stays null, and the instance still exists without a socket.
     */
    private LocalProxy() {
        try {
            Log.e(TAG, "sPort : " + port);

            // Backlog 1 on the loopback address accepts only local connections, with at most one
            // queued.
            serverSocket = new ServerSocket(getPort(), 1, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            Log.e(TAG, "启动代理服务出错", e);
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
            } catch (IOException e1) {
            }
        }
    }

    public static LocalProxy getInstance() {
        Log.e(TAG, "getInstanceCalled");
        if (null == instance) {
            synchronized (LocalProxy.class) {
                if (null == instance) {
                    instance = new LocalProxy();
                }
            }
        }
        Log.e(TAG, "getInstanceEnded");
        return instance;
    }


    /**
     * Takes the first port from 9980 upward that has no listener; if every port up to 65535
     * answers, port keeps its old value.
     */
    static void findFreePort() {
        for (int port = 9980; port <= 65535; port++) {
            if (!isPortInUse(port)) {
                LocalProxy.port = port;
                return;
            }
        }
    }

    static Object lock = new Object();

    /**
     * A successful connect means something listens on the port; any IOException, such as a
     * refusal, counts as free.
     */
    private static boolean isPortInUse(int port) {
        try {
            InetAddress theAddress = InetAddress.getByName("127.0.0.1");
            Socket socket = new Socket(theAddress, port);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public interface ProxyListener {
    }

    // Blocks until a free port has been found and the lock has been notified.
    public static int getPort() {
        // The unsynchronized check is a fast path, and the second check inside the lock avoids
        // waiting when the port was set in between. Only one wait is made, so the port is returned
        // as it stands after a wake-up or an interruption.
        if (port == 0) {
            synchronized (lock) {
                if (port == 0) try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return port;
    }

}
