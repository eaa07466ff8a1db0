/*
 * Measures how far the device clock is from NTP server time on a background thread and keeps the
 * result. doInBackground sends a 48-byte client request to each entry of TimeUtils.servers in turn
 * and works out the offset from the first reply. It stores that offset in TimeUtils.timeOffset and
 * in MMKV under "time_offset", and returns the server with the offset. onPostExecute then clears
 * TimeUtils.syncTask whether or not a server answered.
 */
package app.core2;

import android.os.AsyncTask;
import android.os.SystemClock;

import app.party.chat.ChatUtils;

import com.tencent.mmkv.MMKV;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class NtpTimeSyncTask extends AsyncTask<Void, Void, Object[]> {

    @Override // android.os.AsyncTask
    public final Object[] doInBackground(Void[] voidArr) {
        // Tries the servers in order and stops at the first reply. TimeUtils.servers must hold
        // at least 8 entries.
        for (int i = 0; i < 8; i++) {
            String str = TimeUtils.servers[i];
            DatagramSocket datagramSocket;
            try {
                datagramSocket = new DatagramSocket();
            } catch (Exception unused) {
                continue;
            }
            long j2;
            try {
                // If no reply arrives within 10 s, receive throws and the loop moves on to the
                // next server.
                datagramSocket.setSoTimeout(10000);
                // A server may name its port (host:port), else NTP's 123.
                int colon = str.lastIndexOf(':');
                InetAddress byName = InetAddress.getByName(colon < 0 ? str : str.substring(0, colon));
                byte[] bArr = new byte[48];
                // The receive packet wraps the same buffer as the request. The reply therefore
                // overwrites it, and the reads below see the server's fields.
                DatagramPacket datagramPacket = new DatagramPacket(bArr, bArr.length);
                // leap indicator 0, version 3, client mode
                bArr[0] = 27;
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ChatUtils.writeNtpTimestamp(bArr, currentTimeMillis);
                // If the port after the colon is not a number, this line throws and that server is
                // skipped.
                datagramSocket.send(new DatagramPacket(bArr, bArr.length, byName, colon < 0 ? 123 : Integer.parseInt(str.substring(colon + 1))));
                datagramSocket.receive(datagramPacket);
                // Arrival time is the send time plus monotonic elapsed time, so a wall-clock
                // change during the round trip cannot skew it. For example, a request sent at 1000
                // that is answered 80 ms later gives 1080.
                long elapsedRealtime2 = currentTimeMillis + (SystemClock.elapsedRealtime() - elapsedRealtime);
                // Offsets 24, 32 and 40 are the NTP originate, receive and transmit timestamp
                // fields of the reply.
                long readNtpTimeMillis = ChatUtils.readNtpTimeMillis(24, bArr);
                long readNtpTimeMillis2 = ChatUtils.readNtpTimeMillis(32, bArr);
                long readNtpTimeMillis3 = ChatUtils.readNtpTimeMillis(40, bArr);
                // clock offset = ((receive - originate) + (transmit - arrival)) / 2
                j2 = ((readNtpTimeMillis2 - readNtpTimeMillis) + (readNtpTimeMillis3 - elapsedRealtime2)) / 2;
            } catch (Exception unused2) {
                try {
                    datagramSocket.close();
                } catch (Exception unused3) {
                }
                continue;
            } catch (Throwable th) {
                try {
                    datagramSocket.close();
                } catch (Exception unused4) {
                }
                throw th;
            }
            try {
                datagramSocket.close();
            } catch (Exception unused5) {
            }
            TimeUtils.timeOffset = j2;
            MMKV.f().putLong("time_offset", TimeUtils.timeOffset);
            return new Object[]{str, TimeUtils.timeOffset};
        }
        // Reached only when all eight attempts fail; timeOffset and the stored value keep whatever
        // they held before.
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object[] objArr) {
        super.onPostExecute(objArr);
        if (objArr != null) {
            String str = (String) objArr[0];
            Math.abs(((Long) objArr[1]).longValue());
        }
        TimeUtils.syncTask = null;
    }
}
