/*
 * Collects static helpers used across the program: timestamped logging, text conversion and
 * trimming, HTTP/1.0 GET and POST written by hand over plain sockets, length-prefixed big-endian
 * int, long and string framing on streams, arrays grown by copying, file read, write and copy with
 * optional chmod, and date arithmetic. The network fetches split the URL themselves, connect
 * through getSocket, append each chunk read into one byte array with addArray, and may strip the
 * header with removeHeader. The static STOP_REQUEST flag is shared, and when set it ends the loops
 * in getNetworkData, getWantRemove and both checksum methods early. The lazily built statics
 * (random, the date formats, the cached local IP) are created on first use without locking, so
 * concurrent first calls may each build one.
 */
package com.peldavio.adver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * 자주 쓰이는 함수들을 모아둔 클래스입니다.
 */
public class OnCommon {


    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    /**
     * Retry bound shared by getHtml, getHtmlPost, getWebFile and getWebFileAndSize. The first call
     * passes recursive=1, and a retry happens while recursive <= 3, so attempts 1, 2 and 3 may
     * each be retried and attempt 4 is the last, giving at most four tries in total.
     */
    public static final int MAX_GET_HTML_RECURSIVE_COUNT = 3;

    public static final String DELI = (char) 8 + "";
    /**
     * Byte widths used by the big-endian int and long codecs, and by ReadInt and ReadLong to know
     * how many bytes to pull from the stream.
     */
    public static final int INT_SIZE =   4;
    public static final int LONG_SIZE =  8;

    /**
     * getKeyBase reads these two alphabets as a position-for-position substitution table, so both
     * must keep the same length (62). Adding, removing or reordering a character in either one
     * changes every string produced with them.
     */
    public static final String ENC_KEY = "sozmfnctkurqgviypexdawhjlbEBRALMUHTPCWVZXINFYQGJKODS8491357620";
    public static final String ORG_KEY = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    public static final int SOCKET_TIME = 1800000;

    public static final String TARGET_CHAR =
            "-_=" +
            "\u24D2" +
            "\uFFFD" +
            "\uFF10\uFF11\uFF12\uFF13\uFF14\uFF15\uFF16\uFF17\uFF18\uFF19" +
            "\uFF0B\uFF0D\uFF1C\uFF1D\uFF1E\uFF01\u3000\uFF07\uFF0C\uFF0E\uFF0F\uFF1A\uFF1B\uFF1F" +
            "\uFF3E\uFF40\u2015\uFF3C\u223C\u00B4\uFF5E\u02DD\u00A1" +
            "\u3260\u3261\u3262\u3263\u3264\u3265\u3266\u3267\u3268\u3269" +
            "\u326A\u326B\u326C\u326D\u326E\u326F\u3270\u3271\u3272\u3273" +
            "\u3274\u3275\u3276\u3277\u3278\u3279\u327A\u327B" +
            "\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468" +
            "\u24D0\u24D1\u24D2\u24D3\u24D4\u24D5\u24D6\u24D7\u24D8\u24D9\u24DA\u24DB\u24DC\u24DD\u24DE\u24DF" +
            "\u24E0\u24E1\u24E2\u24E3\u24E4\u24E5\u24E6\u24E7\u24E8\u24E9";
    public static final String WANT_CHAR = //타겟문자 대신쓰일 문자
            "   CR0123456789+-<=>! ',./:;?^`-\\~'~\"i"+ //숫자+ㄱ+ㄴ+ㄷ+ㄹ+ㅁ+ㅂ+ㅅ+ㅇ+ㅈ+ㅊ+ㅋ+ㅌ+ㅍ+ㅎ가-하1-9a-z
            "\u3131\u3134\u3137\u3139\u3141\u3142\u3145\u3147\u3148\u314A\u314B\u314C\u314D\u314E"+
            "\uAC00\uB098\uB2E4\uB77C\uB9C8\uBC14\uC0AC\uC544\uC790\uCC28\uCE74\uD0C0\uD30C\uD558"+
            "123456789abcdefghijklmnopqrstuvwxyz";

    public static boolean STOP_REQUEST = false; //쓰레드를 위한 boolean 변수
    public static Random random = null; //rand()함수에서 쓰는 Random 객체
    public static SimpleDateFormat sdf = null; //Debug 함수에서 쓰는 날짜형식
    public static SimpleDateFormat yyyyMMddHHmmss = null; //getDate()함수에서 쓰는 날짜형식
    private static SimpleDateFormat yyyy_MM_dd = null; //getDatePath()에서 사용하는 날짜형식
    /**
     * Set only after a successful outward connection in getHostAddress. The fallback addresses are
     * never stored here, so after a failure every later call tries the connection again.
     */
    private static String real_local_ip = null; //getHostAddress()에서 구한 로컬 IP를 저장하는 변수

    /**
     * 기본포멧인 [yyyy/MM/dd HH:mm:ss]가 붙이서 출력하는 함수.
     */
    public static void Debug(String msg) {      		
        // The format is built once and reused. Each line is the bracketed timestamp followed by
        // msg, written to standard output.
        if( sdf == null ) sdf= new SimpleDateFormat("[yyyy/MM/dd HH:mm:ss] ");
        System.out.println(getDate(sdf)+msg);
    }

    /**
     * Logs the throwable's message between dashes, then prints its stack trace to standard error.
     * A null argument throws NullPointerException at getMessage.
     */
    public static void Debug( Throwable msg ) {
        Debug("----------- "+msg.getMessage()+" -----------");
        msg.printStackTrace();
    }

    /**
     * Sleeps s milliseconds and swallows any exception. An interrupt therefore ends the sleep
     * early with the thread's interrupt status cleared, and the caller cannot tell that happened.
     */
    public static void Sleep( long s ) {
        try { Thread.sleep(s); } catch( Exception e ) {}
    }

    /**
     * 0~ seed-1까지 랜덤을 만들어주는 함수.
     */    
    public static int rand( int seed ) {
        if( random == null) random = new Random();
        // Takes the absolute value of a random int, then the remainder, so seed must be positive;
        // a seed of zero throws ArithmeticException. Example: nextInt() = -17 with seed 5 gives 17
        // % 5 = 2.
        return Math.abs(random.nextInt()) % seed;
    }

    /**
     *유알엘 특정 문자를 URL에서 쓸수 있게 달리 표시해주는 함수
     */
    public static String enableURL( String str, boolean reverse ) {
        // Swaps '+' to '*', '/' to '@' and '=' to '-'; reverse=true swaps them back. The round
        // trip only holds when the input had no '*', '@' or '-' to begin with. Example: "ab+/="
        // becomes "ab*@-", and reversing it gives "ab+/=" again, but "a-b" reverses to "a=b".
        if( !reverse ) 
            return str.replace('+', '*').replace('/', '@').replace('=', '-');
        else
            return str.replace('*', '+').replace('@', '/').replace('-', '=');
    }

    /**
     * 문자열 변경함수
     */
    public static String getKeyBase(String str, boolean reverse ) {
        // Forward maps each character found in ORG_KEY to the ENC_KEY character at the same index,
        // and reverse maps the other way, so a reverse call on a forward result gives back the
        // input. Characters in neither table, such as spaces, '-' or Korean text, are copied
        // unchanged. Example: 'a' sits at index 0 of ORG_KEY, so forward it becomes the first
        // character of ENC_KEY.
        String source = reverse ? ENC_KEY : ORG_KEY;
        String target = reverse ? ORG_KEY : ENC_KEY;

        StringBuffer enc_str = new StringBuffer();
        for(int i=0; i<str.length(); i++) {
            String ch = str.charAt(i) + "";
            int idx = source.indexOf(ch);
            if( idx < 0)
                enc_str.append(ch);
            else
                enc_str.append(target.charAt(idx));
        }
        return enc_str.toString();
    }

    public static String ToKSC5601(String str) { //영문에서 한글로 되돌릴때 보통은 이 함수를 씀
        String s = null;
        try {
            // Treats each char as one ISO-8859-1 byte, then decodes those bytes as KSC5601, which
            // rejoins Korean text that was read byte by byte as Latin-1. null and "" both give "".
            // An unsupported charset is swallowed and leaves the result null.
            s = (str != null && !str.equals(""))?new String( str.getBytes("8859_1"), "KSC5601" ):"";
        } catch( Exception e ) {}
        return s; 	
    }

    public static String ToUTF_8(String str) {
        String s = null;
        try {
            // Reinterprets text that was decoded as ISO-8859-1 as UTF-8 bytes, as ToKSC5601 does for
            // KSC5601. null and "" both give "". An unsupported charset leaves the result null.
            s = (str != null && !str.equals(""))?new String(str.getBytes("8859_1"), "UTF8"):"";
        } catch( Exception e ) {}
        return s;
    }

    public static String ToUS8859(String str) {  //한글에서 영문으로 보내고 싶을때는 보통 이함수를 씀
        String s = null;
        try {
            // The reverse of ToKSC5601: encodes to KSC5601 bytes and wraps each byte as one
            // Latin-1 char, so each two-byte Korean character becomes two chars. null and "" both
            // give "", and a charset failure returns null.
            s = (str != null && !str.equals(""))?new String(str.getBytes("KSC5601"), "8859_1"):"";
        } catch( Exception e ) {}
        return s;
    }

    /**
     * 문자열 변경함수
     */
    public static String replace( String source, String target, String wantWord ) {
        // Returns the same instance when target is absent. Each search resumes right after the
        // last replacement, so inserted text is never searched again. Example: replace("aaa",
        // "aa", "a") appends "" and "a", resumes at index 2, finds nothing and appends "a", giving
        // "aa".
        if( source.indexOf(target) < 0 ) return source;

        try {
            StringBuffer result = new StringBuffer(source.length());
            int idx1 = 0;
            while( true ) {
                int idx2 = source.indexOf(target, idx1);
                if( idx2 < 0 ) {
                    result.append(source.substring(idx1));
                    break;
                } else {
                    result.append(source.substring(idx1, idx2));
                    result.append(wantWord);
                    idx1 = idx2 + target.length();
                }
            }
            source = result.toString();
        } catch( Exception e ) {}
        return source;
    }

    /**
     * long을 숫자가 전반적으로 갖고있는 ',' 을 붙여주는 함수
     */
    public static String strToNumberFomatStr( long no ) {
        return strToNumberFomatStr(no+"");
    }

    /**
     * 숫자가 전반적으로 갖고있는 ',' 을 붙여주는 함수
     */
    public static String strToNumberFomatStr( String str ) {
        // Inserts a comma every three characters, counted from the right. count is how many commas
        // fit, and each pass cuts at length - 3(i+1) - i, where the -i steps over commas already
        // added. Example "1234567": count = 6/3 = 2; i=0 cuts at 7-3 = 4, giving "1234,567"; i=1
        // cuts at 8-6-1 = 1, giving "1,234,567".
        String temp = str;
        int count = (temp.length()-1) / 3;
        for( int i=0; i<count; i++ ) {
            int cut_length = temp.length() - ((i+1) * 3) - i;
            temp = temp.substring(0, cut_length) + "," + temp.substring(cut_length);
        }
        return temp;
    }

    /**
     * HTML 태그를 없애주는 함수
     */
    public static String getTextWithOutHTMLTag (String html) {
        if( html != null ) {
            // The first alternative removes markup that opens with "<!"; the second removes a tag
            // whose inside may hold quoted values containing '>'. Only tags are removed, so
            // entities such as &amp; stay. The result is trimmed, and null is returned as null.
            String textWithoutTag = html.replaceAll("(?:<!.*?(?:--.*?--s*)*.*?>)|(?:<(?:[^>'\"]*|\".*?\"|'.*?')+>)", "");
            html = textWithoutTag.trim();
        }
        return html;
    }

    /**
     * HTML의 A태그를 없애주는 함수
     */
    public static String getTextWithOutHTMLATag (String html) {
        if( html != null ) {
            // Removes opening and closing anchor tags in either case and keeps the text between
            // them. Example: "<a href='x'>go</a>" becomes "go". The result is trimmed, and null
            // passes through.
            String textWithoutTag = html.replaceAll("(?:<s*[a|A]s*(?:[^>'\"]*|\".*?\"|'.*?')+>)|(?:<s*/[a|A]s*>)", "");
            html = textWithoutTag.trim();
        }
        return html;
    }

    /**
     * ltrim 해주는 함수
     */
    public static String ltrim(String source) {
        // The regex \s covers only space, tab, newline, vertical tab, form feed and carriage
        // return. Full-width space (U+3000) and no-break space are kept.
        return source.replaceAll("^\\s+", "");
    }

    /**
     * rtrim 해주는 함수
     */
    public static String rtrim(String source) {
        // Unlike String.trim, which strips every char up to U+0020, only the regex whitespace set
        // is removed, and only from the end.
        return source.replaceAll("\\s+$", "");
    }

    /**
     *host, port, action 을 추출하여 getSocket 함수를 호출하고, out, in 을 추출하여 실제적으로 IO 업무를 수행하는 함수를 호출합니다.
     */
    public static String getHtml(String url) {
        // Defaults: platform charset, headers kept in the result, no cookie and no referer.
        return getHtml(url, null, true, null);
    }
    public static String getHtml(String url, String encode, boolean ableHeader, String cookie) {
        return getHtml(url, encode, ableHeader, cookie, null);
    }
    public static String getHtml(String url, String encode, boolean ableHeader, String cookie, String referer) {
        return getHtml(url, encode, ableHeader, cookie, referer, 1);
    }
    public static String getHtml(String url, String encode, boolean ableHeader, String cookie, String referer, int recursive) {
        String target = url.trim();

        Socket sock = null;
        OutputStream os = null;
        InputStream is = null;

        String host = target;
        String action = null;
        int port = 80;

        if( target.toLowerCase().indexOf("http://") != -1 )
            host = host.substring(7);

        int idx = host.indexOf('/');
        if( idx != -1 ) {
            action = host.substring(idx);
            host = host.substring(0, idx);
            idx = host.indexOf(':');
            if( idx != -1 ) {
                // A port that fails to parse leaves 80 in place, but the text from ':' on is still
                // cut from host.
                try { port = Integer.parseInt(host.substring(idx+1)); } catch( Exception e ) {}
                host = host.substring(0, idx);
            }
        } else {
            action = "/";
            idx = host.indexOf(':');
            if( idx != -1 ) {
                try { port = Integer.parseInt(host.substring(idx+1)); } catch( Exception e ) {}
                host = host.substring(0, idx);
            }
        }
        // buf is reused for every read, while buf2 holds the whole response and is replaced by a
        // longer copy through addArray after each chunk.
        byte[] buf = new byte[5120];
        byte[] buf2 = new byte[0];
        String temp = "";
        // Every request logs its host, port and action, and the full request text is logged again
        // before it is sent.
        Debug("host / port / action : "+host+"/"+port+"/"+action);
        try {
            // getSocket both connects and sets a 10-second read timeout, so a stalled read throws
            // SocketTimeoutException and goes to the retry below.
            sock = getSocket(host, port, 10000);
            os = sock.getOutputStream();
            is = sock.getInputStream();
            int i;
            // check_time caps the whole read loop at about 10 seconds. The check runs only after a
            // read returns, so a response still arriving at that point is cut short and returned
            // as far as it got.
            long check_time = System.currentTimeMillis();

            StringBuffer sb = new StringBuffer();
            sb.append("GET ").append(action).append(" HTTP/1.0\r\n");
            if( referer != null )
                sb.append("Referer: ").append(referer).append("\r\n");
            sb.append("Accept: */*\r\n");
            sb.append("Connection: close\r\n");
            sb.append("Accept-Encoding: deflate\r\n");
            sb.append("User-Agent: Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.1.4322)\r\n");
            // The Host header carries ":port" only when the port is not 80.
            sb.append("Host: ").append(host).append(port==80?"":":"+port).append("\r\n");
            if( cookie != null && cookie.length() > 0 )
                sb.append("Cookie: ").append(cookie).append("\r\n");
            sb.append("\r\n");
            Debug("---> "+sb);
            os.write(sb.toString().getBytes());
            os.flush();
            sb.setLength(0);
            while( true ) {
                i = is.read(buf, 0, buf.length);
                // A read of 0 bytes, end of stream or the time cap each end the loop.
                if( i == -1 || i == 0 || (System.currentTimeMillis() - check_time) > 10000 ) { break; }
                buf2 = addArray(buf2, buf, 0, i);
            }
            // encode names the charset for the whole response, headers included; null uses the
            // platform default.
            if( encode != null )
                temp = new String(buf2, encode);
            else
                temp = new String(buf2);
        } catch(SocketException e) {
            // SocketException covers refused and reset connections. After a one-second pause the
            // whole request runs again with recursive+1. The retry runs inside the catch, so this
            // attempt's socket is closed by finally only after the retry returns. Once the limit
            // is reached temp stays "", and "" is returned.
            if( recursive <= MAX_GET_HTML_RECURSIVE_COUNT  ) {
                Sleep(1000);
                return getHtml(url, encode, ableHeader, cookie, referer, recursive+1);
            }
        }catch(SocketTimeoutException e) {
            // SocketTimeoutException does not extend SocketException, so it needs its own catch.
            // It covers both a connect that takes longer than 10 seconds and a read that stalls
            // for that long.
            if( recursive <= MAX_GET_HTML_RECURSIVE_COUNT ) {
                Sleep(1000);
                return getHtml(url, encode, ableHeader, cookie, referer, recursive+1);
            }
        } catch( Exception e ) {
            // Other failures, such as an unknown host (UnknownHostException) or an unsupported
            // charset, are logged, and whatever temp holds, usually "", is returned.
            Debug(e);
        } finally {
            // When getSocket failed, the streams and socket are still null; the
            // NullPointerExceptions from these closes are swallowed.
            try { is.close(); } catch( Exception e ) {}
            try { os.close(); } catch( Exception e ) {}
            try { sock.close(); } catch( Exception e ) {}
        }
        // Without headers, the text after the first blank line is returned. substring(idx+2) keeps
        // the second CRLF, and trim removes it. If there is no blank line, the whole text is
        // returned.
        if( !ableHeader ) {
            idx = temp.indexOf("\r\n\r\n");
            if( idx != -1 )
                return temp.substring(idx+2).trim();
            else
                return temp.trim();
        } else
            return temp.trim();
    }

    /**
     *입력한 유알엘에서 포스트 형태로 전송하고 받아오는 함수
     */
    public static String getHtmlPost(String url, String encode, boolean ableHeader, String cookie, String postdata) {
        // Defaults to no referer; the remaining settings pass through unchanged.
        return getHtmlPost(url, encode, ableHeader, cookie, postdata, null);
    }
    public static String getHtmlPost(String url, String encode, boolean ableHeader, String cookie, String postdata, String referer) {
        return getHtmlPost(url, encode, ableHeader, cookie, postdata, referer, 1);
    }
    /**
     * Same URL split, retry rule and result handling as getHtml, but it sends a form POST with
     * postdata as the body and logs nothing about the request. Content-Length is the count of
     * postdata's bytes in the platform charset. Each header goes out as its own write, and the
     * stream is flushed after the body.
     */
    public static String getHtmlPost(String url, String encode, boolean ableHeader, String cookie, String postdata, String referer, int recursive) {
        String target = url.trim();

        Socket sock = null;
        OutputStream os = null;
        InputStream is = null;

        String host = target;
        String action = null;
        int port = 80;

        if( target.toLowerCase().indexOf("http://") != -1 )
            host = host.substring(7);

        int idx = host.indexOf('/');
        if( idx != -1 ) {
            action = host.substring(idx);
            host = host.substring(0, idx);
            idx = host.indexOf(':');
            if( idx != -1 ) {
                try { port = Integer.parseInt(host.substring(idx+1)); } catch( Exception e ) {}
                host = host.substring(0, idx);
            }
        } else {
            action = "/";
            idx = host.indexOf(':');
            if( idx != -1 ) {
                try { port = Integer.parseInt(host.substring(idx+1)); } catch( Exception e ) {}
                host = host.substring(0, idx);
            }
        }
        byte[] buf = new byte[5120];
        byte[] buf2 = new byte[0];
        String temp = "";
        try {
            sock = getSocket(host, port, 10000);
            os = sock.getOutputStream();
            is = sock.getInputStream();
            int i;
            long check_time = System.currentTimeMillis();

            // postdata is sent exactly as given, so it must already be URL-encoded. A null
            // postdata throws inside the try, is logged, and "" is returned.
            byte[] data_buf = postdata.getBytes();
            os.write(("POST "+action+" HTTP/1.0\r\n").getBytes());
            if( referer != null )
                os.write(("Referer: "+referer+"\r\n").getBytes());
            os.write(("Accept: */*\r\n").getBytes());
            os.write(("Connection: close\r\n").getBytes());
            os.write(("Accept-Language: ko\r\n").getBytes());
            os.write(("Content-Type: application/x-www-form-urlencoded\r\n").getBytes());
            os.write(("Accept-Encoding: deflate\r\n").getBytes());
            os.write(("User-Agent: Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.1.4322)\r\n").getBytes());
            os.write(("Host: "+host+(port==80?"":(":"+port))+"\r\n").getBytes());
            os.write(("Content-Length: "+data_buf.length+"\r\n").getBytes());
            if( cookie != null && cookie.length() > 0 )
                os.write(("Cookie: "+cookie+"\r\n").getBytes());
            os.write(("\r\n").getBytes());
            os.write(data_buf);
            os.write(("\r\n\r\n").getBytes());
            os.flush();
            while( true ) {
                i = is.read(buf);
                if( i == -1 || i == 0 || (System.currentTimeMillis() - check_time) > 10000 ) { break; }
                buf2 = addArray(buf2, buf, 0, i);
            }
            if( encode != null )
                temp = new String(buf2, encode);
            else
                temp = new String(buf2);
        } catch(SocketException e) {
            if( recursive <= MAX_GET_HTML_RECURSIVE_COUNT  ) {
                Sleep(1000);
                return getHtmlPost(url, encode, ableHeader, cookie, postdata, referer, recursive+1);
            }
        }catch(SocketTimeoutException e) {
            if( recursive <= MAX_GET_HTML_RECURSIVE_COUNT ) {
                Sleep(1000);
                return getHtmlPost(url, encode, ableHeader, cookie, postdata, referer, recursive+1);
            }
        } catch( Exception e ) {
            Debug(e);
        } finally {
            try { is.close(); } catch( Exception e ) {}
            try { os.close(); } catch( Exception e ) {}
            try { sock.close(); } catch( Exception e ) {}
        }
        if( !ableHeader ) {
            idx = temp.indexOf("\r\n\r\n");
            if( idx != -1 )
                return temp.substring(idx+2).trim();
            else
                return temp.trim();
        } else
            return temp.trim();
    }

    /**
     * 웹 파일을 받아오는 함수.
     */
    public static boolean getWebFile(String url, String cookie, OutputStream fos) {
        // Starts the attempt counter at 1 for the retry limit.
        return getWebFile(url, cookie, fos, 1);
    }
    /**
     * Streams the body of a GET into fos and returns true at end of stream. The first chunk read
     * goes to removeHeader: a non-200 status returns false, otherwise the bytes after the header
     * go to fos, and later chunks are copied straight through. fos may be null, in which case only
     * the status is checked. If the first chunk holds no blank line, removeHeader returns it whole
     * and it is written as body.
     */
    public static boolean getWebFile(String url, String cookie, OutputStream fos, int recursive) {
        try {
            String target = url.trim();

            Socket sock = null;
            OutputStream os = null;
            InputStream is = null;

            String host = target;
            String action = null;
            int port = 80;

            if( target.toLowerCase().indexOf("http://") != -1 )
                host = host.substring(7);

            int idx = host.indexOf('/');
            if( idx != -1 ) {
                action = host.substring(idx);
                host = host.substring(0, idx);
                idx = host.indexOf(':');
                if( idx != -1 ) {
                    try { port = Integer.parseInt(host.substring(idx+1)); } catch( Exception e ) {}
                    host = host.substring(0, idx);
                }
            } else {
                action = "/";
                idx = host.indexOf(':');
                if( idx != -1 ) {
                    try { port = Integer.parseInt(host.substring(idx+1)); } catch( Exception e ) {}
                    host = host.substring(0, idx);
                }
            }
            boolean checkHeader = false;
            byte[] buf = new byte[8192];
            try {
                // Unlike getHtml, only read timeouts are retried here, and only before any body
                // byte went to fos, which a retry could not take back. Other socket errors and later
                // timeouts are logged and return false.
                sock = getSocket(host, port, 10000);
                os = sock.getOutputStream();
                is = sock.getInputStream();
                sock.setSoTimeout(10000);
                os.write(("GET "+action+" HTTP/1.0\r\n").getBytes());
                os.write(("Accept: */*\r\n").getBytes());
                os.write(("Connection: close\r\n").getBytes());
                os.write(("Accept-Encoding: deflate\r\n").getBytes());
                os.write(("User-Agent: Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.1.4322)\r\n").getBytes());
                // The cookie is sent whenever it is non-null, even when empty, while getHtml also
                // requires a length above zero.
                if( cookie != null )
                    os.write(("Cookie: "+cookie+"\r\n").getBytes());
                // This Host line also ends the header block with the blank line.
                os.write(("Host: "+host+(port==80?"":":"+port)+"\r\n\r\n").getBytes());
                os.flush();
                int i;
                int count = 0;
                while( true ) {
                    i = is.read(buf);
                    if( i != -1 ) {
                        if( !checkHeader ) {
                            // addArray with null data makes an exact-length copy of the i bytes
                            // read, which removeHeader then scans.
                            byte[] tmp = removeHeader(addArray(null, buf, 0, i));
                            // 응답 코드가 200 이 아니면 실패
                            if( tmp == null ) return false;
                            if( fos != null )
                                fos.write(tmp);
                            checkHeader = true;
                        } else {
                            // After the header, a 0-byte read also ends the download as a success.
                            if( i == 0 ) break;
                            if( fos != null )
                                fos.write(buf, 0, i);
                        }
                        // Pauses 100 ms after every 51st read (count reaches 51, then resets).
                        // With 8192-byte reads, that is at most 51 × 8192 = 417,792 bytes between
                        // pauses.
                        if( ++count > 50 ) {
                            try {
                                Thread.sleep(100);
                            } catch( Exception e ) {}
                            count = 0;
                        }
                    } else
                        break;
                }
                buf = null;
                return true;
            } catch(SocketTimeoutException e) {
                if( recursive <= MAX_GET_HTML_RECURSIVE_COUNT && !checkHeader ) {
                    Sleep(1000);
                    return getWebFile(url, cookie, fos, recursive+1);
                }
            } catch( Exception e ) {
                Debug(e);
            } finally {
                try { is.close(); } catch( Exception e ) {}
                try { os.close(); } catch( Exception e ) {}
                try { sock.close(); } catch( Exception e ) {}
            }
        } catch( Exception e ) {
            Debug(e);
            return false;
        }
        // Reached after a logged error, or when a timeout can no longer be retried.
        return false;
    }

    /**
     * 웹 파일을 받아오고 받은 크기를 돌려주는 함수.
     */
    public static int getWebFileAndSize(String url, String cookie, OutputStream fos) {
        // Starts the attempt counter at 1 for the retry limit.
        return getWebFileAndSize(url, cookie, fos, 1);
    }
    /**
     * Works like getWebFile, but returns the number of body bytes written to fos, or that would
     * have been written when fos is null. A non-200 status returns -1. A logged error returns the
     * bytes counted so far. When timeout retries run out, no body byte has been counted yet, so
     * the result is 0.
     */
    public static int getWebFileAndSize(String url, String cookie, OutputStream fos, int recursive) {
        int size = 0;

        try {
            String target = url.trim();

            Socket sock = null;
            OutputStream os = null;
            InputStream is = null;

            String host = target;
            String action = null;
            int port = 80;

            if( target.toLowerCase().indexOf("http://") != -1 )
                host = host.substring(7);

            int idx = host.indexOf('/');
            if( idx != -1 ) {
                action = host.substring(idx);
                host = host.substring(0, idx);
                idx = host.indexOf(':');
                if( idx != -1 ) {
                    try { port = Integer.parseInt(host.substring(idx+1)); } catch( Exception e ) {}
                    host = host.substring(0, idx);
                }
            } else {
                action = "/";
                idx = host.indexOf(':');
                if( idx != -1 ) {
                    try { port = Integer.parseInt(host.substring(idx+1)); } catch( Exception e ) {}
                    host = host.substring(0, idx);
                }
            }
            boolean checkHeader = false;
            byte[] buf = new byte[8192];
            try {
                sock = getSocket(host, port, 10000);
                os = sock.getOutputStream();
                is = sock.getInputStream();
                sock.setSoTimeout(10000);
                os.write(("GET "+action+" HTTP/1.0\r\n").getBytes());
                os.write(("Accept: */*\r\n").getBytes());
                os.write(("Connection: close\r\n").getBytes());
                os.write(("Accept-Encoding: deflate\r\n").getBytes());
                os.write(("User-Agent: Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.1.4322)\r\n").getBytes());
                if( cookie != null )
                    os.write(("Cookie: "+cookie+"\r\n").getBytes());
                os.write(("Host: "+host+(port==80?"":":"+port)+"\r\n\r\n").getBytes());
                os.flush();
                int i;
                int count = 0;
                while( true ) {
                    i = is.read(buf);
                    if( i != -1 ) {
                        if( !checkHeader ) {
                            byte[] tmp = removeHeader(addArray(null, buf, 0, i));
                            // 응답 코드가 200 이 아니면 -1
                            if( tmp == null ) return -1;
                            // Only the bytes after the header count toward size, so the total
                            // matches what fos received.
                            size += tmp.length;
                            if( fos != null )
                                fos.write(tmp);
                            checkHeader = true;
                        } else {
                            if( i == 0 ) break;
                            if( fos != null )
                                fos.write(buf, 0, i);
                            size += i;
                        }
                        if( ++count > 50 ) {
                            try {
                                Thread.sleep(100);
                            } catch( Exception e ) {}
                            count = 0;
                        }
                    } else
                        break;
                }
                buf = null;
                return size;
            } catch(SocketTimeoutException e) {
                // As in getWebFile, a timeout after body bytes went to fos is not retried.
                if( recursive <= MAX_GET_HTML_RECURSIVE_COUNT && !checkHeader ) {
                    Sleep(1000);
                    return getWebFileAndSize(url, cookie, fos, recursive+1);
                }
            } catch( Exception e ) {
                Debug(e);
            } finally {
                try { is.close(); } catch( Exception e ) {}
                try { os.close(); } catch( Exception e ) {}
                try { sock.close(); } catch( Exception e ) {}
            }
        } catch( Exception e ) {
            Debug(e);
            return size;
        }
        return size;
    }

    /**
     * 헤더제거해주는 함수
     */
    public static byte[] removeHeader(byte[] buf) {
        // Scans for the first CRLFCRLF. If the header text before it contains "200 " or "Server -
        // 200" anywhere, it returns a new array with the bytes after the blank line; otherwise it
        // returns null. The match is a plain substring test over all header lines. With no blank
        // line the input array itself is returned. Example: "HTTP/1.0 200 OK\r\n\r\nab" gives
        // {'a','b'}.
        byte[] tmp = buf;
        for(int i=0; i<buf.length-3; i++) {
            if(buf[i] == (byte) '\r' &&
                    buf[i+1] == (byte) '\n' &&
                    buf[i+2] == (byte) '\r' &&
                    buf[i+3] == (byte) '\n' ) {
                String header = new String(buf, 0, i+4);
                if( header.indexOf("200 ") >= 0 || header.indexOf("Server - 200") >= 0) {
                    tmp = new byte[buf.length-(i+4)];
                    System.arraycopy(buf, i+4, tmp, 0, tmp.length);
                } else
                    tmp = null;
                break;
            }
        }
        return tmp;
    }

    /**
     *문자열 사이즈 만큼의  [] 배열을 돌려주는 함수 [사이즈,사이즈,사이즈]
     */
    public static String[] getStringArray(String str, int byte_size) {
        // Splits str into pieces whose byte length in the platform charset is at most byte_size,
        // never cutting a char. curr_length restarts at the overflowing char's size, because that
        // char opens the next piece. Example in UTF-8 with byte_size 4: "ab한c" gives "ab" (1+1+3 =
        // 5 > 4), then "한c" (3+1 = 4). If one char alone exceeds byte_size, an empty string is
        // pushed before it.
        String[] array = new String[0];
        StringBuffer sb = new StringBuffer(byte_size);
        int curr_length = 0;
        for(int i=0; i<str.length(); i++) {
            String ch = str.charAt(i) + "";
            int tmp = ch.getBytes().length;
            curr_length += tmp;
            if( curr_length > byte_size ) {
                curr_length = tmp;
                array = addArray(array, sb.toString());
                sb.setLength(0);
            }
            sb.append(ch);
        }
        if( sb.length() != 0 )
            array = addArray(array, sb.toString());
        return array;
    }

    /**
     * 스트링 사이즈를 주면, 그만큼의 사이즈로 스트링을 잘라주는 함수.
     */
    public static String getSizeString(String str, int byte_size) {
        // Keeps the longest prefix whose platform-charset byte length fits byte_size, stopping at
        // the first char that would overflow, so a multi-byte char is never split. Example in
        // UTF-8 with byte_size 3: "a한b" gives "a", because 1+3 = 4 > 3.
        StringBuffer sb = new StringBuffer(byte_size);
        int curr_length = 0;
        for(int i=0; i<str.length(); i++) {
            String ch = str.charAt(i) + "";
            curr_length += ch.getBytes().length;
            if( curr_length > byte_size )
                break;
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * Returns a new array without element idx. idx must lie in 0..length-1, otherwise
     * System.arraycopy throws. null or empty input gives an empty array. Example: {"a","b","c"}
     * with idx 1 gives {"a","c"}.
     */
    public static String[] removeArray(String[] data, int idx) {
        String[] tmp;
        if( data == null ) {
            tmp = new String[0];
        } else if( data.length < 1 ) {
            tmp = new String[0];
        } else {
            tmp = new String[data.length-1];
            System.arraycopy(data, 0, tmp, 0, idx);
            System.arraycopy(data, idx+1, tmp, idx, tmp.length-idx);
        }
        return tmp;
    }

    /**
     * Always builds a new array one longer, so callers must keep the returned array. A null array
     * counts as empty.
     */
    public static String[] addArray(String[] data, String s) {
        String[] tmp;
        if( data == null ) {
            tmp = new String[1];
            tmp[0] = s;
        } else {
            tmp = new String[data.length+1];
            System.arraycopy(data, 0, tmp, 0, data.length);
            tmp[data.length] = s;
        }
        return tmp;
    }

    /**
     * 배열을 합쳐주는 여러가지 함수
     */
    public static String[] addArray(String[] data, String[] s) {
        // s must not be null. With null data the result is a copy, so it never shares storage with
        // s.
        String[] tmp;
        if( data == null ) {
            tmp = new String[s.length];
            System.arraycopy(s, 0, tmp, 0, s.length);
        } else {
            tmp = new String[data.length+s.length];
            System.arraycopy(data, 0, tmp, 0, data.length);
            System.arraycopy(s, 0, tmp, data.length, s.length);
        }
        return tmp;
    }

    /**
     * Unlike the other overloads, a null data returns s itself rather than a copy, so later writes
     * to s show through the result.
     */
    public static byte[] addArray(byte[] data, byte[] s) {
        if( data == null ) return s;
        byte[] tmp = new byte[data.length+s.length];
        System.arraycopy(data, 0, tmp, 0, data.length);
        System.arraycopy(s, 0, tmp, data.length, s.length);
        return tmp;
    }

    /**
     * Appends length bytes taken from s starting at start. Every call in this class passes start
     * 0. Example: data {1}, s {7,8,9}, start 0, length 2 gives {1,7,8}. With null data the result
     * is a fresh exact-length copy, which is why callers pass null to snapshot a reused read
     * buffer.
     */
    public static byte[] addArray(byte[] data, byte[] s, int start, int length) {
        byte[] tmp;
        if( data == null ) {
            tmp = new byte[length-start];
            System.arraycopy(s, start, tmp, 0, length);
        } else {
            tmp = new byte[data.length+(length-start)];
            System.arraycopy(data, 0, tmp, 0, data.length);
            System.arraycopy(s, start, tmp, data.length, length);
        }
        return tmp;
    }

    /**
     * Always returns a new array one longer; a null array counts as empty.
     */
    public static int[] addArray(int[] data, int s) {
        int[] tmp;
        if( data == null ) {
            tmp = new int[1];
            tmp[0] = s;
        } else {
            tmp = new int[data.length+1];
            System.arraycopy(data, 0, tmp, 0, data.length);
            tmp[data.length] = s;
        }
        return tmp;
    }

    /**
     * s must not be null; with null data the result is a copy of s.
     */
    public static int[] addArray(int[] data, int[] s) {
        int[] tmp;
        if( data == null ) {
            tmp = new int[s.length];
            System.arraycopy(s, 0, tmp, 0, s.length);
        } else {
            tmp = new int[data.length+s.length];
            System.arraycopy(data, 0, tmp, 0, data.length);
            System.arraycopy(s, 0, tmp, data.length, s.length);
        }
        return tmp;
    }

    /**
     * Same rules as the String version: idx must be in range, and null or empty input gives an
     * empty array.
     */
    public static int[] removeArray(int[] data, int idx) {
        int[] tmp;
        if( data == null ) {
            tmp = new int[0];
        } else if( data.length < 1 ) {
            tmp = new int[0];
        } else {
            tmp = new int[data.length-1];
            System.arraycopy(data, 0, tmp, 0, idx);
            System.arraycopy(data, idx+1, tmp, idx, tmp.length-idx);
        }
        return tmp;
    }

    public static String getDate() {
        // Gives 14 digits running from year to second, in the default time zone.
        if( yyyyMMddHHmmss == null ) yyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
        return getDate(yyyyMMddHHmmss);
    }
    public static String getDate(SimpleDateFormat sdf) {
        return sdf.format(new java.util.Date());
    }


    /**
     * int 를 바이트 배열로 바꿔주는 함수
     */
    public static byte[] IntToMem(final int value) {
        // Big-endian, highest byte first. Example: 0x01020304 gives {1,2,3,4}, and -1 gives four
        // 0xFF bytes.
        final byte[] returnBytes = new byte[INT_SIZE];
        for(int i=0;i<INT_SIZE;i++)
            returnBytes[i] = (byte)((value >>> ((INT_SIZE-i-1)*8)) & 0xFF);
        return returnBytes;
    }

    /**
     * 바이트 배열을 Int 로 변경해주는 함수
     */
    public static int MemToInt(final byte[] bytes) {
        // Reads the first four bytes big-endian. unsign maps each byte to 0..255 before the shift,
        // so a negative byte does not spread sign bits. Adding works like OR-ing because the
        // shifted bytes never overlap, and a top byte of 0xFF shifted by 24 lands in the sign bit,
        // so MemToInt(IntToMem(x)) == x for negative x too. An array shorter than four throws.
        int returnInt = 0;
        for(int i=0;i<INT_SIZE;i++)
            returnInt += ((int)unsign(bytes[i]))<<((INT_SIZE-i-1)*8);
        return returnInt;
    }

    /**
     * 아웃풋 스트림에 int 쓰는 함수
     */
    public static void WriteInt(OutputStream os, int value) throws IOException {
        // Writes exactly INT_SIZE bytes, matching what ReadInt expects.
        os.write(IntToMem(value));
    }
    public static int ReadInt(InputStream is) throws IOException {
        // Blocks until four bytes have arrived; end of stream before that throws IOException from
        // getNetworkData.
        return MemToInt(getNetworkData(is, INT_SIZE));
    }

    /**
     * long 을 바이트 배열로 바꿔주는 함수
     */
    public static byte[] LongToMem(final long value) {
        // Big-endian over eight bytes, the same layout IntToMem uses for four.
        final byte[] returnBytes = new byte[LONG_SIZE];
        for(int i=0;i<LONG_SIZE;i++)
            returnBytes[i] = (byte)(value >>> ((LONG_SIZE-i-1)*8) & 0xFF);
        return returnBytes;
    }

    /**
     * 바이트 배열을 long 으로 바꿔주는 함수
     */
    public static long MemToLong(final byte[] bytes) {
        long returnInt = 0;
        // unsign returns a long, so each shift is done in 64 bits; shifting an int by 56 would
        // wrap instead.
        for(int i=0;i<LONG_SIZE;i++)
            returnInt += unsign(bytes[i])<<((LONG_SIZE-i-1)*8);
        return returnInt;
    }

    /**
     * 아웃풋 스트림에 long 을 씁니다.
     */
    public static void WriteLong(OutputStream os, long value) throws IOException {
        // Writes exactly LONG_SIZE bytes, matching what ReadLong expects.
        os.write(LongToMem(value));
    }
    public static long ReadLong(InputStream is) throws IOException {
        // Blocks until eight bytes have arrived; end of stream before that throws IOException.
        return MemToLong(getNetworkData(is, LONG_SIZE));
    }

    /**
     * 아웃풋 스트림에 String 을 씁니다.
     */
    public static void WriteString(OutputStream os, String str) throws IOException {
        // Writes a 4-byte length, then the string's bytes in the platform charset. null and ""
        // both write a zero length, so ReadString returns "" for both. Reader and writer need the
        // same default charset for non-ASCII text to match.
        if( str == null )
            os.write(IntToMem(0));
        else {
            byte[] buf = str.getBytes();
            os.write(IntToMem(buf.length));
            os.write(buf);
        }
    }

    /**
     * InputStream 로 부터 String 을 읽습니다.
     */
    public static String ReadString(InputStream is) throws IOException {
        String s ;
        byte[] buf ;
        int size ;
        buf = getNetworkData(is, INT_SIZE);
        size = MemToInt(buf);
        if( size == 0 )
            s = "";
        else {
            // A negative length, or one above 100 × 1024 = 102,400 bytes, throws before any buffer
            // is allocated for it.
            if( size < 0 || size > 100*1024 ) {
                throw new IOException("ReadString over Size");
            }
            buf = getNetworkData(is, size);
            s = new String(buf);
        }
        return s;
    }

    public static long unsign(final byte arg) {
        // Maps a signed byte to 0..255. Example: (byte)0xF0 is -16 and becomes -16 + 256 = 240.
        long value = arg;
        if(value < 0) value += 256;
        return value;
    }

    /**
     * IS에서 지정된 사이즈만큼 데이터를 읽어드립니다.
     */
    public static byte[] getNetworkData(InputStream is, int size) throws IOException {
        // The scratch buffer is min(size, BUFFER_SIZE) bytes. size 0 returns an empty array after
        // one zero-length read.
        if( size < 0 )
            throw new IOException("Invalid Size: "+size);
        byte[] buf = new byte[size<=BUFFER_SIZE?size:BUFFER_SIZE];
        return getNetworkData(is, size, buf);
    }
    /**
     * The largest chunk requested per read, so big messages pass through a 2048-byte buffer
     * instead of one large read.
     */
    public static final int BUFFER_SIZE = 2048;
    /**
     * Loops because one read may return fewer bytes than asked. End of stream before size bytes
     * throws IOException. If STOP_REQUEST is set, the loop ends early and result is returned with
     * its unread tail left as zeros; if it is already set on entry, the whole array is zeros. A
     * caller-supplied buf is only written in its first read_size bytes.
     */
    public static byte[] getNetworkData(InputStream is, int size, final byte[] buf) throws IOException {
        if( size < 0 )
            throw new IOException("Invalid Size: "+size);
        final byte[] result = new byte[size];
        int total = 0;
        while (!STOP_REQUEST) {
            int read_size = size-total;
            if( read_size > buf.length ) read_size = buf.length;
            int len = is.read(buf, 0, read_size);
            if (len < 0)
                throw new IOException("Read Zero!!!");
            System.arraycopy(buf, 0, result, total, len);
            total += len;
            if( total >= size)
                break;
        }
        return result;
    }

    /**
     * 만료일까지 남은 일수를 구해주는 함수
     */
    public static final int getDayLeft(Date expire_date) {
        // Rounds up to whole days, so any part of a day counts as a full day. Example: 25 hours
        // left gives 25/24 = 1, plus 1 for the remainder, so 2. An expired or null date gives 0.
        int i = 0;
        try {
            if( expire_date != null ) {
                long expired = expire_date.getTime();
                long now = System.currentTimeMillis();
                long left = expired - now;
                if( left < 0) left = 0;
                i = (int) (left/(24*60*60*1000));
                if( left%(24*60*60*1000) > 0 ) i++;
            }
        } catch( Exception e ) {}
        return i;
    }

    /**
     * 시간을 long형태로 구해주는 함수
     */
    public static long getTime( String HHmm ) {
        // Expects at least four digits in HHmm form; "0930" gives today at 09:30:00 in local time.
        // Calendar.set(...) leaves the millisecond field alone, so it keeps the current value.
        // Fewer than four chars or non-digits throw.
        Calendar c = Calendar.getInstance();
        c.setTime(new java.util.Date());
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), Integer.parseInt(HHmm.substring(0, 2)), Integer.parseInt(HHmm.substring(2, 4)), 0);
        return c.getTimeInMillis();
    }

    /**
     * 파일 확장자나 파일명 구해주는 함수
     */
    public static String[] getFileNameAndFileExt( String name ) {
        // Splits at the last dot only when the extension is at most four characters; name.length()
        // - idx <= 5 counts the dot. A longer extension or no dot gives the whole name and "", and
        // null gives null. Example: "a.tar.gz" gives {"a.tar","gz"}, while "x.backup" gives
        // {"x.backup",""}.
        String[] ss = null;
        if( name != null ) {
            int idx = name.lastIndexOf(".");
            if( idx >= 0 ) {
                if( name.length() - idx <= 5 ) {
                    ss = new String[2];
                    ss[0] = name.substring(0, idx);
                    ss[1] = name.substring(idx+1);
                } else {
                    ss = new String[2];
                    ss[0] = name;
                    ss[1] = "";
                }
            } else {
                ss = new String[2];
                ss[0] = name;
                ss[1] = "";
            }
        }
        return ss;
    }

    /**
     * ps 결과에서 해당 프로세스의 CPU 사용률을 합산해주는 함수
     */
    public static float getCPUGauge( String processName ) {
        // Runs "ps -aux", reads all of its output, then adds up the third whitespace-separated
        // column of every line containing processName; in ps aux layout that column is %CPU.
        // Because the match is a substring anywhere in the line, any line naming it counts. A
        // column that fails to parse is skipped, and failing to run ps returns 0.
        String CMD = "ps -aux";
        java.lang.Runtime r = java.lang.Runtime.getRuntime();
        java.lang.Process p = null;
        InputStream is = null;
        String tmp = null;
        byte[] buf = new byte[1024];
        int len;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            p = r.exec(CMD);
            is = p.getInputStream();
            while( true ) {
                len = is.read(buf, 0, buf.length);
                if( len == -1 ) break;
                baos.write(buf, 0, len);
            }
            tmp = new String(baos.toByteArray());
        } catch( Exception e ) {
            return 0.0f;
        } finally {
            try { p.destroy(); } catch( Exception e ) {}
            try { is.close(); } catch( Exception e ) {}
            try { baos.close(); } catch( Exception e ) {}
        }
        float cpu = 0.0f;
        try {
            java.util.StringTokenizer st = new java.util.StringTokenizer(tmp, "\n");
            while( st.hasMoreTokens() ) {
                tmp = st.nextToken();
                if( tmp.indexOf(processName) >= 0 ) {
                    java.util.StringTokenizer st2 = new java.util.StringTokenizer(tmp, " ");
                    st2.nextToken();
                    st2.nextToken();
                    tmp = st2.nextToken();

                    double d = cpu;
                    try {
                        d += Double.parseDouble(tmp);
                        cpu = (float) d;
                    } catch( Throwable t ) {}
                }
            }
        } catch( Exception e ) {
            return cpu;
        }
        return cpu;
    }

    /**
     * source 문자열에서 start_string ~ end_string 구간의 문자열을 뽑아 리턴하는 함수
     */
    public static String getWantWord( String source, String start_string, String end_string ) {
        // Searches from the first start_string. Returns null when source is null, when
        // start_string is missing (idx1 = -1 fails the start_idx >= 0 test) or when end_string
        // does not follow it. Example: ("x[ab]y", "[", "]") gives "ab".
        String s = null;
        if( source != null ) {
            int idx1 = source.indexOf(start_string);
            s = getWantWord(source, start_string, end_string, idx1, false);
        }
        return s;
    }

    public static String getWantWord( String source, String start_string, String end_string, int start_idx ) {
        return getWantWord(source, start_string, end_string, start_idx, false);
    }

    /**
     * start_idx is taken as the index where start_string begins. The method only skips
     * start_string.length() characters from there, and the end marker is searched after that
     * point. with_start_string keeps the start marker in the result. A null end_string returns
     * everything to the end.
     */
    public static String getWantWord( String source, String start_string, String end_string, int start_idx, boolean with_start_string ) {
        int idx1, idx2;
        String s = null;
        if( source != null && start_idx >= 0 ) {
            idx1 = start_idx;
            if( end_string != null ) {
                idx2 = source.indexOf(end_string, idx1+start_string.length());
                if( idx2 >= 0 ) {
                    s = with_start_string?source.substring(idx1, idx2):source.substring(idx1+start_string.length(), idx2);
                }
            } else
                s = with_start_string?source.substring(idx1):source.substring(idx1+start_string.length());
        }
        return s;
    }

    /**
     * Repeatedly cuts the first start_string...end_string span, both markers included, and rescans
     * from the beginning, so a span formed by an earlier cut is removed too. It stops when a start
     * marker has no end marker after it. Example: ("a<b>c<d>e", "<", ">") gives "ace".
     */
    public static String getWantRemove( String source, String start_string, String end_string ) {
        if( source != null ) {
            StringBuffer buffer = new StringBuffer();
            while( !STOP_REQUEST ) {
                int idx1 = source.indexOf(start_string);
                if( idx1 < 0 ) break;
                int idx2 = source.indexOf(end_string, idx1+start_string.length());
                if( idx2 < 0 ) break;
                buffer.setLength(0);
                buffer.append(source.substring(0, idx1));
                buffer.append(source.substring(idx2+end_string.length()));
                source = buffer.toString();
            }
        } else
            source = null;
        return source;
    }

    /**
     * Undoes Java-style escapes. A backslash, 'u' and exactly four hex digits becomes that char;
     * \t, \r, \n and \f become control chars; a backslash before any other char keeps just that
     * char, so two backslashes give one. Example: backslash u00e9 builds ((0×16+0)×16+14)×16+9 =
     * 233, which is é. A non-hex digit throws IllegalArgumentException, and input ending
     * mid-escape throws StringIndexOutOfBoundsException.
     */
    public static String decodeUTF8(String str) {
        int len = str.length();
        final StringBuffer outBuffer = new StringBuffer(len);
        char aChar;

        for (int x=0; x<len; ) {
            aChar = str.charAt(x++);
            if (aChar == '\\') {
                aChar = str.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value=0;
                    for (int i=0; i<4; i++) {
                        aChar = str.charAt(x++);
                        switch (aChar) {
                            case '0': case '1': case '2': case '3': case '4':
                            case '5': case '6': case '7': case '8': case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a': case 'b': case 'c':
                            case 'd': case 'e': case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A': case 'B': case 'C':
                            case 'D': case 'E': case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        ".............");
                        }
                    }
                    outBuffer.append((char)value);
                } else {
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }

    /**
     * Adds the unsigned value of every byte in the first 1024 × 1024 bytes of the file. An
     * unreadable file returns 0, as does an empty one.
     */
    public static long getFileCheckSumOld(String filename) {
        byte[] buf = new byte[1024];
        FileInputStream fis = null;
        int len, total = 0;
        int size = 1024*1024;
        long result = 0;
        try {
            try {
                fis = new FileInputStream(filename);
                while (!STOP_REQUEST) {
                    int read_size = size-total;
                    if( read_size < 1 ) break;
                    if( read_size > buf.length ) read_size = buf.length;
                    len = fis.read(buf, 0, read_size);
                    if (len < 1)
                        break;
                    total += len;
                    for(int i=0; i<len; i++)
                        result += unsign(buf[i]);
                }
            } catch( Exception e ) {
                Debug(e);
                return 0;
            }
        } finally {
            try { fis.close(); } catch( Exception e ) {}
        }
        return result;
    }

    /**
     * Reads at most 20 × 1024 × 1024 bytes and adds each byte's value plus its index i within the
     * current read, not its file offset. Example: a read of {10, 20} adds (10+0) + (21) = 31. Its
     * results differ from getFileCheckSumOld for the same file. An unreadable file returns 0.
     */
    public static long getFileCheckSum(String filename) {
        byte[] buf = new byte[1024];
        FileInputStream fis = null;
        int len, total = 0;
        int size = 20*1024*1024;
        long result = 0;
        try {
            try {
                fis = new FileInputStream(filename);
                while (!STOP_REQUEST) {
                    int read_size = size-total;
                    if( read_size < 1 ) break;
                    if( read_size > buf.length ) read_size = buf.length;
                    len = fis.read(buf, 0, read_size);
                    if (len < 1)
                        break;
                    total += len;
                    for(int i=0; i<len; i++)
                        result += unsign(buf[i]) + i;
                }
            } catch( Exception e ) {
                Debug(e);
                return 0;
            }
        } finally {
            try { fis.close(); } catch( Exception e ) {}
        }
        return result;
    }

    public static long getFileSize(String filename) {
        File file = new File(filename);
        // Returns -1 for a missing path, and otherwise whatever File.length reports.
        return file.exists()?file.length():-1;
    }

    /**
     * Reads the whole file, growing the result through addArray after each read of up to 1024
     * bytes. It never returns null: a file that cannot be opened gives an empty array, and a read
     * error gives the bytes read so far.
     */
    public static byte[] getFileData(String filename) {
        byte[] buf = new byte[1024];
        byte[] tmp = new byte[0];
        FileInputStream fis = null;
        int len;
        try {
            fis = new FileInputStream(filename);
            while( true ) {
                len = fis.read(buf, 0, buf.length);
                if( len == -1 ) break;
                tmp = addArray(tmp, buf, 0, len);
            }
        } catch( Exception e ) {
            Debug(e);
            return tmp;
        } finally {
            try { fis.close(); } catch( Exception e ) {}
        }
        return tmp;
    }

    public static String strnvl(String s) {
        return s==null?"":s;
    }

    public static boolean saveFile(String filename, byte[] buf) {
        // Same as saveFileWithChmod without a mode: parent folders are made with default
        // permissions and no chmod runs.
        return saveFileWithChmod(filename, buf, null);
    }
    /**
     * Creates missing parent folders, ignoring any failure there (a bare file name has no parent
     * and throws here, which is caught), then overwrites the file and runs chmod with mode when it
     * is given. Returns false only when opening or writing the file fails; chmod errors are not
     * reported.
     */
    public static boolean saveFileWithChmod(String filename, byte[] buf, String mode) {
        File file = new File(filename);
        try {
            if( mode == null )
                file.getParentFile().mkdirs();
            else
                mkdirsWithChmod(file.getParent(), mode);
        } catch( Exception e ) {}
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(buf);
            fos.flush();
        } catch( Exception e ) {
            return false;
        } finally {
            try { fos.close(); } catch( Exception e ) {}
        }
        if( mode != null )
            chmod(file, mode);
        return true;
    }

    /**
     * Unlike getFileData, this returns null for a missing or empty file, because data stays null
     * until the first read. A read error midway returns the bytes read so far.
     */
    public static byte[] loadFile(String filename) {
        FileInputStream fis = null;
        byte[] data = null;
        byte[] buf = new byte[10240];
        int i;
        try {
            fis = new FileInputStream(filename);
            while( true ) {
                i = fis.read(buf, 0, buf.length);
                if( i == -1 ) break;
                data = addArray(data, buf, 0, i);
            }
        } catch( Exception e ) {
        }
        try { if( fis != null ) fis.close(); } catch( Exception e ) {}
        return data;
    }

    /**
     * Two hex digits per byte, high digit first; an odd final char is ignored. Example: "0aFF"
     * gives {10, -1}, since 'F'×16 = 240 wraps to -16 and -16 + 15 = -1.
     */
    public static byte[] HexToByte(final String s) {
        final int length = s.length()/2;
        final byte[] buf = new byte[ length ];
        for (int i=0; i<length; i++) {
            buf[i] = (byte) (hexChar2Byte(s.charAt(i*2))*16);
            buf[i] += hexChar2Byte(s.charAt(i*2+1));
        }
        return buf;
    }

    /**
     * Two lowercase hex digits per byte. Example: {10, -1} gives "0aff".
     */
    public static String bytes2Hex( byte[] bytes ) {
        final StringBuffer ret = new StringBuffer(bytes.length*2);
        for (int i=0; i<bytes.length; i++) {
            ret.append(byte2Hex(bytes[i]));
        }
        return ret.toString();

    }

    /**
     * Four hex digits per char, high byte first. Example: "A" gives "0041".
     */
    public static String string2Hex( String orig ) {
        final StringBuffer ret = new StringBuffer(orig.length()*2);
        final char[] c = orig.toCharArray();
        for (int i=0; i<c.length; i++) {
            ret.append(char2Hex(c[i]));
        }
        return ret.toString();
    }

    public static String byte2Hex(byte b) {
        //byte 하나를 16진수 2글자로 리턴
        //예를 들어 0x0a 이런 형태(리턴값은 0a) 값이 며 0x는 붙지 않는다.
        //호출방법 :
        //String x = byte2Hex((byte)0x0a);
        char[] hexDigit = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        // The shift sign-extends a negative byte, but the 0x0f mask keeps only one nibble.
        // Example: (byte)0xF0 gives 'f' and '0'.
        char[] array = {hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f]};
        return new String(array);

    }

    public static String char2Hex(char c) {
        //char(2byte) 하나를 2개의 16진수(4자리) 로 리턴
        //예를 들어 0x0a0b 이런 형태(리턴값은 0a0b) 값이 며 0x는 붙지 않는다.
        //호출방법 :
        //String x = char2Hex((char)0x0a0d);
        byte hi = (byte) (c >>> 8);
        byte lo = (byte) (c & 0xff);
        return byte2Hex(hi) + byte2Hex(lo);
    }

    public static byte hex2Byte(char hex1, char hex2) {
        //16진수 2글자를 byte 한글자로 리턴
        //예를 들어 0x0a 이런형태(리턴값은 0x0a) 형태가 아니고
        //'0' 'a' 이런 형태를 0x0a 한 byte 로 리턴
        //호출 방법
        //byte b = hex2Byte('0','a');
        final byte high = hexChar2Byte(hex1);
        final byte low = hexChar2Byte(hex2);
        // Example: '0','a' gives (0<<4) + 10 = 10, and 'f','f' gives 255, which the byte cast
        // makes -1.
        return (byte)((high << 4) + low);
    }

    /**
     * Decides by range checks alone: anything up to '9' counts as a digit, anything up to 'F' as
     * an uppercase letter, and the rest as lowercase, so no character is rejected.
     */
    public static byte hexChar2Byte(char hex) {
        //16진수 1글자로 byte 한글자로 리턴
        //예를 들어 0x0a 이런형태(리턴값은 0x0a) 형태가 아니고
        //'a' 이런 형태를 0x0a 한 byte 로 리턴함
        if (hex <= '9')
            return (byte)( hex - '0' );
        else if (hex <= 'F')
            return (byte)( hex - 'A' + 10 );
        else
            return (byte)( hex - 'a' + 10 );
    }

    /**
     * Walks the lead bytes. The number of leading 1 bits gives the sequence length, and every
     * following byte must look like 10xxxxxx. A stray continuation byte or a sequence cut off by
     * the array end returns false; pure ASCII and an empty array return true. Example: {0xC3,
     * 0xA9} passes, since 0xC3 has two leading 1s and 0xA9 & 192 = 128.
     */
    public static boolean isUTF8(byte[] sequence) {
        boolean result = false;
        int i = 0;
        byte b, test;
        int numberBytesInChar, j;
        while (i < sequence.length) {
            b = sequence[i];
            if ((b&192)/64==2) {
                return result;
            }
            test = b;
            numberBytesInChar = 0;
            while ((test&128) > 0) {
                test = (byte)(test<<1);
                numberBytesInChar++;
            }
            if (numberBytesInChar > 1) {
                for (j=1; j<numberBytesInChar; j++) {
                    if (i+j >= sequence.length) {
                        return result;
                    }
                    if (((sequence[i+j]&192)/64) != 2)
                        return result;
                }
                i = i+numberBytesInChar-1;
            }
            i++;
        }
        result = true;
        return result;
    }

    /**
     * 소켓 열어주는 함수
     */
    public static Socket getSocket(String host, int port, int timeout) throws IOException {
        // The same timeout bounds both the connect and every later read. Building
        // InetSocketAddress resolves the host name, and an unresolved host makes connect throw
        // UnknownHostException.
        InetSocketAddress socketAddress = new InetSocketAddress(host, port);
        Socket sock = new Socket();
        sock.connect(socketAddress, timeout);
        sock.setSoTimeout(timeout);
        return sock;
    }

    public static String getDatePath() {
        // Gives the date with a slash on both sides, so it can sit directly between a base folder
        // and a file name.
        if( yyyy_MM_dd == null ) yyyy_MM_dd = new SimpleDateFormat("/yyyy/MM/dd/");
        return getDate(yyyy_MM_dd);
    }

    /**
     * The result of File.mkdirs is not read, so true only means no exception was thrown, not that
     * the folders exist.
     */
    public static boolean mkdirs(String path) {
        boolean result = false;
        try {
            File file = new File(path);
            file.mkdirs();
            result = true;
        } catch (Exception e) {}
        return result;
    }

    public static boolean mkdirsWithChmod(String path, String mode) {
        // Backslashes are treated as separators. An absolute path is built from "/", a relative
        // one from the working directory.
        path = path.replace("\\", "/");
        StringTokenizer st = new StringTokenizer(path, "/");
        File dir = null;
        while( st.hasMoreTokens() ) {
            String token = st.nextToken();
            if( dir != null )
                dir = new File(dir, token);
            else
                dir = path.startsWith("/") ? new File("/", token) : new File(token);
            // Folders that already exist are skipped, so their permissions stay as they are; only
            // newly made ones get chmod mode.
            if( dir.exists() ) continue;
            try {
                dir.mkdir();
                chmod(dir, mode);
            } catch( Exception e ) {
                return false;
            }
        }
        return true;
    }

    public static boolean moveFile(String filename1, String filename2) {
        boolean result = false;
        try {
            File file1 = new File(filename1);
            File file2 = new File(filename2);
            // renameTo gives false when the move fails, for example into a missing folder.
            result = file1.renameTo(file2);
        } catch (Exception e) {}
        return result;
    }

    /**
     * File.delete's result is not read, so a missing or undeletable file also gives true; only an
     * exception gives false.
     */
    public static boolean removeFile(String filename) {
        boolean result = false;
        try {
            File file = new File(filename);
            file.delete();
            result = true;
        } catch (Exception e){}
        return result;
    }

    public static boolean copyFile(String source, String dir_or_targetname) {
        boolean result = false;
        try {
            File file1 = new File(source);
            File file2 = new File(dir_or_targetname);
            // Copying a file onto itself, or into the folder it is in, returns false without
            // touching it.
            if( !file1.getCanonicalPath().equals((file2.isDirectory() ? new File(file2, file1.getName()) : file2).getCanonicalPath()) ) {
                File target_dir;
                String target_name;
                // A target that is an existing folder receives the file under the source's name.
                // Otherwise the target is the full new path and its parent folder is created. For
                // a bare name the parent is null, mkdirs throws into the empty catch, and new
                // File(null, name) resolves against the working directory.
                if( file2.isDirectory() ) {
                    target_dir = file2;
                    target_name = file1.getName();
                } else {
                    target_dir = file2.getParentFile();
                    target_name = file2.getName();
                }
                try {
                    target_dir.mkdirs();
                } catch( Exception e ) {}

                FileInputStream fis = null;
                FileOutputStream fos = null;
                byte[] buf = new byte[10240];
                int len;
                try {
                    fis = new FileInputStream(file1);
                    // An existing target file is overwritten.
                    fos = new FileOutputStream(new File(target_dir, target_name));
                    while( true ) {
                        len = fis.read(buf, 0, buf.length);
                        if( len == -1 ) break;
                        fos.write(buf, 0, len);
                    }
                } finally {
                    try { fos.flush(); } catch( Exception e ) {}
                    try { fos.close(); } catch( Exception e ) {}
                    try { fis.close(); } catch( Exception e ) {}
                }
                result = true;
            }
        } catch (Exception e) {}
        return result;
    }
    /**
     * 파일명에서 확장자 추출
     */
    public static String extractFileExt( String filename ) {
        // Keeps the dot and lowercases the rest. Example: "A.JPG" gives ".jpg". Unlike
        // getFileNameAndFileExt there is no length limit, and "a.tar.gz" gives ".gz".
        int idx = filename.lastIndexOf(".");
        return idx<0?"":(filename.substring(idx).toLowerCase());
    }

    /**
     * Splits on single spaces and skips the empty tokens that double spaces leave. For each word
     * it adds the suffixes starting at positions 0 to length-2, each cut to at most five chars, so
     * one-character words add nothing. Example: "abcdefg" gives "abcde", "bcdef", "cdefg", "defg",
     * "efg", "fg".
     */
    public static String[] getArrayString(String str) {
        String[] arr = str.split("[ ]");
        String[] tmp = new String[0];
        for (int i = 0; i < arr.length; i++) {
            if(arr[i].length()<1) continue;
            int cnt = arr[i].length();
            for (int j = 0; j <cnt-1 ; j++) {
                String line = arr[i].substring(j);
                if(line.length()>5)
                    line = line.substring(0,5);
                tmp = addArray(tmp,line);
            }
        }

        return tmp;
    }

    /**
     * 자신의 아이피 리턴해주는 함수
     */
    public static String getHostAddress() {
        if( real_local_ip != null )
            return real_local_ip;

        try {
            Socket sock = new Socket("www.naver.com", 80);
            real_local_ip = sock.getLocalAddress().getHostAddress();
            try { sock.close(); } catch( Exception e ) {}
            Debug("LOCALIP: "+real_local_ip);
            return real_local_ip;
        } catch( Exception e ) {
            Debug(e);
        }
        real_local_ip = null;
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch( Throwable t ) {
            Debug(t);
        }
        return "127.0.0.1";
    }

    /**
     * 스트링 배열 스트링으로 바꿔주는 함수
     */
    public static String toString( String[] array ) {
        // Joins with single spaces. A null array throws, and a null element appears as "null".
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<array.length; i++) {
            if( i!=0 )
                sb.append(" ");
            sb.append(array[i]);
        }
        return sb.toString();
    }

    /**
     * m - now(m) 의 날짜차이를 계산하는 함수
     */
    public static int getDateDayGap( final String date_str_yyyymmdd ) {
        // Expects yyyyMMdd. cal keeps the current time of day, since set(y, m, d) leaves hours
        // unchanged, and it is created a moment after fr. The gap is therefore measured between
        // matching clock times, and the integer division truncates toward zero. Example:
        // tomorrow's date gives 1 and today's gives 0.
        final int year = Integer.parseInt(date_str_yyyymmdd.substring(0,4));
        final int month = Integer.parseInt(date_str_yyyymmdd.substring(4,6));
        final int day = Integer.parseInt(date_str_yyyymmdd.substring(6,8));

        final Calendar fr = Calendar.getInstance();
        fr.setTime(new java.util.Date());

        final Calendar cal = Calendar.getInstance();
        cal.set(year,month-1,day);

        return (int) ((cal.getTime().getTime() - fr.getTime().getTime()) / (24*60*60*1000));
    }

    /**
     * 파일 권한 부여해주는 함수
     */
    public static void chmod(File file, String mode) {
        // Passes mode and the absolute path as separate arguments, so spaces in the path need no
        // quoting. It does not wait for the command, and any failure, including a missing chmod
        // program, is ignored.
        try {
            Runtime.getRuntime().exec(new String[] { "chmod", mode, file.getAbsolutePath() });
        } catch( Exception e ) {}
    }

    public static void main(String[] args) throws Exception{
    }

}
