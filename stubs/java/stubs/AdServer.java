// Stand-in for the ad/collection ad service, which can't be had: ads, ad reports, the maker's app
// collection, a notice and the app login, answered from the data files in stubs/adserver/ in the
// wire format com.peldavio.adver.Network and AdServerClient use (one request a connection).
package stubs;

import com.peldavio.adver.OnTCPSocket;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdServer implements AutoCloseable {

    private static final File DATA = new File("stubs/adserver");

    private final File data;

    /** Each request as printed: its code and the fields read, e.g. "2001 [7, 2]". */
    public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

    private final ServerSocket server = new ServerSocket();
    private final Thread thread = new Thread(this::serve, "AdServer");

    private AdServer(int port, File data) throws IOException {
        this.data = data;
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(port));
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts the stand-in on the port; it answers on a daemon thread until close. */
    public static AdServer start(int port) throws IOException {
        return start(port, DATA);
    }

    /** The same, answering from the data files in the given folder. */
    public static AdServer start(int port, File data) throws IOException {
        return new AdServer(port, data);
    }

    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("adver.port", 52050);
        AdServer adServer = start(port);
        System.out.println("ad server stand-in on port " + port + ", data in " + DATA);
        adServer.thread.join();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(7000);
                answer(new OnTCPSocket(socket));
            } catch (Exception e) {
                if (!server.isClosed()) System.out.println("ad server: " + e);
            }
        }
    }

    private void answer(OnTCPSocket sock) throws IOException {
        int pt = sock.ReadInt();
        List<Object> fields = new ArrayList<Object>();
        for (char kind : request(pt).toCharArray()) {
            fields.add(kind == 's' ? sock.ReadString() : (Object) sock.ReadInt());
        }
        String line = pt + " " + fields;
        System.out.println(line);
        received.add(line);

        // Every reply starts with the request's code; reports and the login get nothing more.
        sock.WriteInt(pt);
        switch (pt) {
        case 2000: case 2100: case 2200: case 2300: ad(sock, pt); break;
        case 3000: collection(sock, 4); break;
        case 3100: collection(sock, 5); break;
        case 3200: categories(sock); break;
        case 3001: sock.WriteInt(Integer.parseInt(rows("appear.txt").get(0)[0])); break;
        case 4000: notice(sock); break;
        }
    }

    /** The request's fields after its code, a letter each: s a string, i an int. */
    private static String request(int pt) throws IOException {
        switch (pt) {
        case 2000: case 2100: return "ss";
        case 2200: case 2300: case 5000: return "ssss";
        case 2001: case 2002: case 2003: return "ii";
        case 2004: return "iis";
        case 3000: case 3100: case 4000: return "sss";
        case 3001: return "sssi";
        case 3200: return "si";
        default: throw new IOException("unknown request " + pt);
        }
    }

    // seq|type|etc1|etc2|etc3|etc4|useTouchCount; 2000 reads only type, etc1 and etc2
    private void ad(OnTCPSocket sock, int pt) throws IOException {
        List<String[]> ads = rows("ads.txt");
        sock.WriteInt(ads.isEmpty() ? 1 : 0);
        if (ads.isEmpty()) return;
        String[] ad = ads.get(0);
        if (pt != 2000) sock.WriteInt(Integer.parseInt(ad[0]));
        sock.WriteInt(Integer.parseInt(ad[1]));
        sock.WriteString(ad[2]);
        sock.WriteString(ad[3]);
        if (pt == 2000) return;
        sock.WriteString(ad[4]);
        if (pt == 2300) sock.WriteString(ad[5]);
        sock.WriteInt(Integer.parseInt(ad[6]));
    }

    private void collection(OnTCPSocket sock, int fields) throws IOException {
        List<String[]> apps = rows("apps.txt");
        sock.WriteInt(0);
        sock.WriteInt(apps.size());
        for (String[] app : apps) app(sock, app, fields);
    }

    // 3200: the apps grouped by category, in the order the categories first come
    private void categories(OnTCPSocket sock) throws IOException {
        Map<String, List<String[]>> categories = new LinkedHashMap<String, List<String[]>>();
        for (String[] app : rows("apps.txt")) {
            categories.computeIfAbsent(app[5], c -> new ArrayList<String[]>()).add(app);
        }
        sock.WriteInt(0);
        sock.WriteInt(categories.size());
        for (List<String[]> apps : categories.values()) {
            sock.WriteInt(apps.size());
            for (String[] app : apps) app(sock, app, 6);
        }
    }

    // The first fields of name|url|package|tstoreAppId|location|category, then the icon step-wise
    private void app(OnTCPSocket sock, String[] app, int fields) throws IOException {
        for (int i = 0; i < 4; i++) sock.WriteString(app[i]);
        if (fields > 4) sock.WriteInt(Integer.parseInt(app[4]));
        if (fields > 5) sock.WriteString(app[5]);
        sock.WriteBytes4FileStep(new File(data, "icons/" + app[0] + ".png").getPath());
    }

    // type|title|content, then notice.png step-wise
    private void notice(OnTCPSocket sock) throws IOException {
        List<String[]> notices = rows("notice.txt");
        sock.WriteInt(notices.isEmpty() ? 1 : 0);
        if (notices.isEmpty()) return;
        String[] notice = notices.get(0);
        sock.WriteInt(Integer.parseInt(notice[0]));
        sock.WriteString(notice[1]);
        sock.WriteString(notice[2]);
        sock.WriteBytes4FileStep(new File(data, "notice.png").getPath());
    }

    /** The data file's lines split at "|", without the comment line. */
    private List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : Files.readAllLines(new File(data, name).toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split("\\|", -1));
        }
        return rows;
    }
}
