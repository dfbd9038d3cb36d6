// Stand-in for the promo/popup ad service (kr.zalverel.popup.Network's server), which can't be had:
// it answers request 10 (the popup of a group key and region) from stubs/popup/popups.txt and
// request 11 (an image file) from the files in stubs/popup/. One connection carries one request.
package stubs;

import com.peldavio.adver.OnTCPSocket;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class PopupServer {
    static final File DIR = new File("stubs/popup");

    /** Listens on the port and answers on a daemon thread until the returned socket is closed. */
    public static ServerSocket start(int port) throws IOException {
        final ServerSocket server = new ServerSocket(port);
        Thread thread = new Thread(() -> serve(server), "PopupServer");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("popup.port", 8081);
        System.out.println("popup server stand-in on port " + port + ", data in " + DIR);
        serve(new ServerSocket(port));
    }

    static void serve(ServerSocket server) {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                OnTCPSocket sock = new OnTCPSocket(socket);
                int request = sock.ReadInt();
                String name = sock.ReadString();
                if (request == 10) {
                    popup(sock, name, sock.ReadString());
                } else if (request == 11) {
                    image(sock, name);
                }
            } catch (IOException | RuntimeException e) {
                if (!server.isClosed()) {
                    System.out.println("popup server stand-in: " + e);
                }
            }
        }
    }

    // The popup line of the key and region, then its indented object lines, as
    // Network.POPUP reads them; anything else gets the failure result.
    static void popup(OnTCPSocket sock, String key, String region) throws IOException {
        List<String> lines = Files.readAllLines(new File(DIR, "popups.txt").toPath(), StandardCharsets.UTF_8);
        for (int i = 0; i < lines.size(); i++) {
            String[] popup = lines.get(i).split("\\|", -1);
            if (popup.length == 9 && popup[0].equals(key) && popup[1].equals(region)) {
                int end = i + 1;
                while (end < lines.size() && lines.get(end).startsWith(" ")) {
                    end++;
                }
                sock.WriteInt(10);
                sock.WriteInt(1);
                write(sock, popup, 2, "isisiii");
                sock.WriteInt(end - i - 1);
                for (String object : lines.subList(i + 1, end)) {
                    write(sock, object.trim().split("\\|", -1), 0, "iissiis");
                }
                return;
            }
        }
        sock.WriteInt(10);
        sock.WriteInt(0);
    }

    // Sends the fields from the first one on, each as an int (i) or a string (s).
    static void write(OnTCPSocket sock, String[] fields, int first, String kinds) throws IOException {
        for (int i = 0; i < kinds.length(); i++) {
            String field = fields[first + i];
            if (kinds.charAt(i) == 'i') {
                sock.WriteInt(Integer.parseInt(field.trim()));
            } else {
                sock.WriteString(field);
            }
        }
    }

    // Files only from stubs/popup/ itself: other names are refused by closing the connection.
    static void image(OnTCPSocket sock, String name) throws IOException {
        File file = new File(DIR, name).getCanonicalFile();
        if (file.isFile() && file.getParentFile().equals(DIR.getCanonicalFile())) {
            sock.WriteInt(11);
            sock.WriteBytes4File(file.getPath());
        }
    }
}
