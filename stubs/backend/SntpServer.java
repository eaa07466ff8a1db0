// Part of the stand-in for the app's backend (see BackendServer): the time server that the app's clock sync asks
// (NtpTimeSyncTask, at the host:port that the setting ofo.ntp_server names). It answers SNTP (RFC 4330) over UDP
// with this machine's clock: the request's transmit time comes back as the originate time, beside the times the
// request was received and the answer sent, from which the app computes its offset.
package backend;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

final class SntpServer {
    /** Answers on the loopback UDP port (0 = any free port) until the socket is closed. */
    static DatagramSocket start(int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(() -> {
            byte[] request = new byte[48];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(request, request.length);
                    socket.receive(packet);
                    long received = System.currentTimeMillis();
                    byte[] answer = new byte[48];
                    answer[0] = (byte) ((request[0] & 0x38) | 4); // no leap second, the client's version, server mode
                    answer[1] = 1; // stratum 1: the machine's own clock
                    System.arraycopy(request, 40, answer, 24, 8);
                    timestamp(answer, 32, received);
                    timestamp(answer, 40, System.currentTimeMillis());
                    socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                } catch (IOException e) {
                    if (socket.isClosed()) return;
                }
            }
        }, "backend-sntp");
        thread.setDaemon(true);
        thread.start();
        return socket;
    }

    /** Writes an NTP timestamp (seconds since 1900 and a 2^32 fraction) at the packet's offset. */
    private static void timestamp(byte[] packet, int at, long millis) {
        long seconds = millis / 1000 + 2208988800L;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            packet[at + i] = (byte) (seconds >> (24 - 8 * i));
            packet[at + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
