/*
 * Talks to the ad server over short-lived sockets. Each public call starts an AsyncTask that opens
 * its own connection through connect(), writes big-endian ints and length-prefixed strings, reads
 * int replies and closes the channel in finally. sendOpenRequest passes its outcome to the
 * caller's Handler as a Message, while the two report methods drop the reply and only log
 * failures. AsyncTask must be started from the main thread, so these methods should be called
 * there.
 */
package com.peldavio.adver;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.peldavio.adver.bean.AdverBean;
import com.peldavio.library.intent.IntentHelper;

import java.io.IOException;
import java.net.Socket;

public class AdServerClient {

    public static SocketChannel connect() throws IOException {
        // Host and port come from system properties when set, else the defaults. The 7000 ms value
        // bounds both connecting and each blocking read.
        Socket socket = NetUtils.connectSocket(System.getProperty("adserver.host", "ad.adserver.example"), Integer.getInteger("adserver.port", 52050), 7000);
        return new SocketChannel(socket);
    }

    public static void sendOpenRequest(final Handler handler, final String appid, final String region, final int when) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                SocketChannel channel = null;
                try {
                    channel = connect();
                    // Request layout is int 3001, app id, region, the literal "ver" and when; the
                    // server reads them in this order.
                    channel.writeInt(IProtocol.PT_COLLECTION_APPEAR);
                    channel.writeString(appid);
                    channel.writeString(region);
                    channel.writeString("ver");
                    channel.writeInt(when);

                    // The reply is two ints, a command code and then a result. The message carries
                    // the command as what, the result as arg1 and the boxed result as obj, and it
                    // is delivered on the handler's thread.
                    int command = channel.readInt();
                    int result = channel.readInt();
                    IntentHelper.log("open : " + result);
                    Message m = handler.obtainMessage(command, result, 0, result);

                    handler.sendMessage(m);
                } catch (Exception e) {
                    IntentHelper.logException("exception", e);
                    // Any failure, including a connect timeout, still posts a message so the
                    // caller hears back. That message has what set to the request code, arg1 set
                    // to 1 and no obj.
                    Message m = handler.obtainMessage(IProtocol.PT_COLLECTION_APPEAR, 1, 0);

                    handler.sendMessage(m);

                } finally {
                    // closeConnection accepts null, which covers a connect() that threw before
                    // channel was assigned.
                    closeConnection(channel);
                }
                return null;
            }
        };
        task.execute();
    }

    public static void reportClick(final AdverBean adverBean) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                SocketChannel channel = null;
                try {
                    IntentHelper.log("touch : " + adverBean.toString());
                    channel = connect();
                    // Code 2002 is the click report and 2003 the touch report; each opens its
                    // own connection.
                    channel.writeInt(IProtocol.PT_ADVER_CLICK);
                    channel.writeInt(adverBean.getSeq());
                    channel.writeInt(adverBean.getAdverType());

                    // The one-int reply is read and dropped; this waits for the server to answer,
                    // up to the read timeout, before the socket closes.
                    channel.readInt();
                } catch (Exception e) {
                    IntentHelper.logException("exception", e);
                } finally {
                    closeConnection(channel);
                }
                return null;
            }
        };
        task.execute();
    }

    public static void reportTouch(final AdverBean adverBean) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                SocketChannel channel = null;
                try {
                    IntentHelper.log("adver : " + adverBean.toString());
                    channel = connect();
                    channel.writeInt(IProtocol.PT_ADVER_TOUCH);
                    channel.writeInt(adverBean.getSeq());
                    channel.writeInt(adverBean.getAdverType());

                    channel.readInt();
                } catch (Exception e) {
                    IntentHelper.logException("exception", e);
                } finally {
                    closeConnection(channel);
                }
                return null;
            }
        };
        task.execute();
    }

    public static void closeConnection(SocketChannel channel) {
        if (channel != null) {
            channel.close();
            System.gc();
        }
    }

}
