/*
 * Runs a caller-supplied sequence of network checks on the calling thread and blocks until each
 * one finishes. The checks are an A-record lookup of customReq.hostname, a ping of customReq.ip
 * and a hop-by-hop traceroute toward that address. The DNS step writes its resolved address back
 * into customReq.ip, and ping and traceroute read that field, so DNS must come before them in
 * diagnosticTypes if they are to use a fresh address. Connectivity is tested once before the loop.
 * Each result goes to the callback as its check completes, and the collected list follows after
 * the last type.
 */
package app.evrovia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import command.CommandStatus;
import dns.AndroidDnsServerLookup;
import dns.DnsInfo;
import ping.PingResult;
import request.HostRequest;
import traceroute.PingCommand;
import traceroute.PingReply;
import traceroute.TraceNode;
import traceroute.TraceRoute;
import util.ListUtils;

import x30.h_2;
import x30.u_2;

public final class NetworkDiagnostics {
    /**
     * Set once, under the class lock, to the first context passed in. Later calls never replace
     * it, and this static field keeps that object reachable for as long as the class is loaded.
     */
    public static Context appContext;

    /**
     * Runs the types strictly in list order, so an empty list produces no callbacks at all, not
     * even onFinish. Checked exceptions raised inside are rethrown unchanged through
     * rethrowUnchecked, although the signature declares none.
     */
    public static void runDiagnostics(Context context, HostRequest customReq, ArrayList<DiagnosticType> diagnosticTypes, DiagnosticCallback callback) {
        try {
            // The class-wide lock makes this setup run once even when several threads start
            // diagnostics together. k30.b_2.f receives an AndroidDnsServerLookup built from that
            // first context.
            synchronized (NetworkDiagnostics.class) {
                if (appContext == null) {
                    appContext = context;
                    k30.b_2.f(new AndroidDnsServerLookup(context));
                }
            }
            ArrayList<DiagnosticResult> results = new ArrayList<>();
            // Stays false unless some network reports isConnected. While it is false, every check
            // branch below skips its work.
            boolean connected = false;
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
                if (manager != null) {
                    NetworkInfo[] array = manager.getAllNetworkInfo();
                    if (array != null) {
                        int partyCount = array.length;
                        int index = 0;
                        while (true) {
                            if (index >= partyCount) {
                                break;
                            }
                            NetworkInfo info = array[index];
                            if (info != null && info.isConnected()) {
                                connected = true;
                                break;
                            }
                            index++;
                        }
                    }
                }
            } catch (Exception e) {
                // a failed check counts as not connected
            }
            // Declared once outside the loop and never reset. A branch that assigns nothing
            // therefore leaves the value from the previous iteration, or null if no earlier
            // iteration set one.
            DiagnosticResult result = null;
            for (int i = 0; i < diagnosticTypes.size(); i++) {
                final DiagnosticType type = diagnosticTypes.get(i);
                switch (type) {
                    case DNS:
                        if (connected) {
                            DnsInfo dnsInfo = new DnsInfo();
                            try {
                                long startTime = System.currentTimeMillis();
                                v30.a_2 resolver = v30.a_2.b;
                                k30.b_2 client = resolver.a.k;
                                client.k = false;
                                String hostname = (String) customReq.hostname;
                                u_2.b_2 recordTypeA = u_2.b_2.A;
                                p30.a_2 rootName = p30.a_2.k;
                                // The hostname becomes a p30.a_2 name, which is paired with the A
                                // record type into an o30.b_2 question and passed to resolver.a.h.
                                // The returned object's d and b fields are then read as a Set and
                                // a q30.c_2.
                                p30.a_2 name = p30.a_2.a(hostname.toString());
                                o30.b_2 question = new o30.b_2(name, recordTypeA);
                                dg.d_2 queryResult = resolver.a.h(question);
                                Set resultSet = (Set) queryResult.d;
                                q30.c_2 dnsQueryResult = (q30.c_2) queryResult.b;
                                if (dnsQueryResult == null) {
                                    o30.a_2.a_3 builder = o30.a_2.c();
                                    (builder.l = new ArrayList<>(1)).add(question);
                                    new o30.a_2(builder);
                                    throw new k30.c_2.d_2("The request yielded a 'null' result while resolving.");
                                }
                                o30.a_2 response = dnsQueryResult.a;
                                o30.a_2.c_2 responseCode = response.c;
                                HashSet answers = response.e(question);
                                if (answers == null) {
                                    Collections.emptySet();
                                } else {
                                    Collections.unmodifiableSet(answers);
                                }
                                if (resultSet != null) {
                                    Collections.unmodifiableSet(resultSet).isEmpty();
                                }
                                List records = response.l;
                                ArrayList ips = new ArrayList<>();
                                ArrayList cnames = new ArrayList<>();
                                // Only A and CNAME records from response.l are kept, in their
                                // listed order. An A record contributes its payload's text and a
                                // CNAME contributes its payload's d.b; all other record types are
                                // ignored.
                                Iterator iterator = records.iterator();
                                while (iterator.hasNext()) {
                                    u_2 record = (u_2) iterator.next();
                                    u_2.b_2 recordType = record.b;
                                    h_2 payload = record.f;
                                    if (recordType == u_2.b_2.A) {
                                        ips.add(payload.toString());
                                    } else if (recordType == u_2.b_2.CNAME) {
                                        cnames.add(((x30.c_2) payload).d.b);
                                    }
                                }
                                dnsInfo.ips = ListUtils.toText(ips);
                                dnsInfo.cnames = ListUtils.toText(cnames);
                                dnsInfo.response = response.toString();
                                long endTime = System.currentTimeMillis();
                                // The last A record wins, so with three A records ip is the third
                                // one. With no A record ip is null, and if that null is copied
                                // into customReq.ip below, the ping and traceroute branches build
                                // a type-only result.
                                dnsInfo.ip = ips.isEmpty() ? null : (String) ips.get(ips.size() - 1);
                                dnsInfo.timeCost = endTime - startTime;
                                result = new DiagnosticResult<>(type, dnsInfo);
                            } catch (IOException e) {
                                result = new DiagnosticResult<>(type);
                            }
                            // later checks use the resolved address
                            if (result.success) {
                                customReq.ip = ((DnsInfo) result.data).ip;
                            }
                        }
                        break;
                    case PING:
                        if (connected) {
                            // Without an address, either set on the request or copied from an
                            // earlier DNS step, no ping runs and a type-only result is reported.
                            String ip = (String) customReq.ip;
                            if (ip == null) {
                                new Exception("request ip is null");
                                result = new DiagnosticResult<>(type);
                            } else {
                                long startTime = System.currentTimeMillis();
                                String target = (String) customReq.ip;
                                // An address that contains a colon is treated as IPv6 and sent to
                                // ping6; any other text goes to ping.
                                String pingName = target != null && target.contains(":") ? "ping6" : "ping";
                                // The command sends ten echo requests of 56 data bytes, 0.2
                                // seconds apart, with numeric output. %f renders 0.2 as 0.200000,
                                // and Locale.US keeps the decimal separator a dot whatever the
                                // device language.
                                String command = String.format(Locale.US, "%s -n -i %f -s %d -c %d %s", pingName,
                                        Double.valueOf(0.2), Integer.valueOf(56), Integer.valueOf(10),
                                        (String) customReq.ip);
                                StringBuilder output = new StringBuilder();
                                Process process = null;
                                BufferedReader reader = null;
                                boolean processMissing = false;
                                try {
                                    process = Runtime.getRuntime().exec(command);
                                    if (process == null) {
                                        new Exception("ping process is null");
                                        result = new DiagnosticResult<>(type);
                                        processMissing = true;
                                    } else {
                                        InputStream inputStream = process.getInputStream();
                                        reader = new BufferedReader(new InputStreamReader(inputStream));
                                        InputStream errorStream = process.getErrorStream();
                                        BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream));
                                        String line;
                                        // Standard output is read to its end first, one line per
                                        // newline, and then standard error, whose lines are
                                        // appended with no separator. This combined text is what
                                        // PingResult receives.
                                        while ((line = reader.readLine()) != null) {
                                            output.append(line);
                                            output.append("\n");
                                        }
                                        while ((line = errorReader.readLine()) != null) {
                                            output.append(line);
                                        }
                                        reader.close();
                                        errorReader.close();
                                        process.waitFor();
                                    }
                                } catch (IOException e) {
                                } catch (InterruptedException e) {
                                    // Keep the interrupt status and stop running further checks.
                                    Thread.currentThread().interrupt();
                                    // Returning here ends the whole run, so neither a result for
                                    // this type nor onFinish reaches the callback.
                                    return;
                                } catch (Exception e) {
                                } finally {
                                    // A finally block runs on every path, including the early
                                    // return, so the reader is closed and the process destroyed
                                    // even when reading failed.
                                    try {
                                        if (reader != null) {
                                            reader.close();
                                        }
                                        if (process != null) {
                                            process.destroy();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                // Other exceptions are swallowed above, so a PingResult is still
                                // built from whatever output was gathered, which may be empty. Its
                                // timeCost spans from just before the command was built to this
                                // point.
                                if (!processMissing) {
                                    PingResult pingResult = new PingResult(output.toString(), (String) customReq.hostname, (String) customReq.ip);
                                    pingResult.timeCost = System.currentTimeMillis() - startTime;
                                    result = new DiagnosticResult<>(type, pingResult);
                                }
                            }
                        }
                        break;
                    case TRACEROUTE:
                        if (connected) {
                            String ip = (String) customReq.ip;
                            if (ip == null) {
                                new Exception("request ip is null");
                                result = new DiagnosticResult<>(type);
                            } else {
                                long startTime = System.currentTimeMillis();
                                Thread.currentThread().getId();
                                Thread.currentThread().getName();
                                ArrayList<TraceNode> traceNodeList = new ArrayList<>();
                                long sec2 = System.currentTimeMillis() / 1000L;
                                SystemClock.elapsedRealtime();
                                int cntSame = 0;
                                // Probes hop distances 1 through 32, limiting each probe's TTL to
                                // the hop number. The loop ends early once a node arrives or the
                                // silent-hop counter reaches its limit.
                                for (int ttl = 1; ttl <= 32; ttl++) {
                                    String target = (String) customReq.ip;
                                    PingCommand cmd = new PingCommand(target, ttl);
                                    cmd.running = true;
                                    // Each probe sends one packet, waits at most one second for a
                                    // reply and sets the TTL to the current hop.
                                    cmd.command = String.format("ping -c 1 -W 1 -t %d %s", Integer.valueOf(ttl), target);
                                    ArrayList<PingReply> replies = new ArrayList<>();
                                    int tryID = 0;
                                    // Makes up to cmd.count attempts per hop, stopping as soon as
                                    // cmd.running turns false.
                                    for (; cmd.running && tryID < cmd.count; tryID++) {
                                        try {
                                            long time = SystemClock.elapsedRealtime();
                                            String reply = cmd.execute(cmd.command);
                                            int delay = (int) (SystemClock.elapsedRealtime() - time);
                                            float elapsed = ((float) delay) - 0.0f;
                                            String.format("[traceroute delay]:%d [COMMAND_ELAPSED_TIME]:%f [tmpElapsed]%f",
                                                    Integer.valueOf(delay), Float.valueOf(0.0f), Float.valueOf(0.0f));
                                            PingReply pingReply = cmd.parseReply(reply);
                                            // The measured delay replaces the reply's own delay
                                            // only when parsing found no error and a successful
                                            // status. Other replies keep whatever parseReply set.
                                            if (!pingReply.error && ((CommandStatus) pingReply.status) == CommandStatus.CMD_STATUS_SUCCESSFUL) {
                                                pingReply.delay = (int) elapsed;
                                            }
                                            replies.add(pingReply);
                                        } catch (IOException | InterruptedException e2) {
                                            if (e2 instanceof InterruptedException) {
                                                Thread.currentThread().interrupt();
                                                return;
                                            }
                                            String.format("traceroute[%d]: %s occur error: %s",
                                                    Integer.valueOf(tryID), cmd.command, e2.getMessage());
                                        }
                                    }
                                    TraceNode traceNode = new TraceNode(target);
                                    traceNode.ttl = ttl;
                                    traceNode.arrived = false;
                                    // routeIp starts as '*' and takes the first reply whose ip is
                                    // not '*'. arrived is true only when that ip equals
                                    // traceNode.targetIp, and replies after the first answering
                                    // one are not checked.
                                    traceNode.routeIp = "*";
                                    traceNode.replies = replies;
                                    Iterator it = replies.iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        PingReply reply2 = (PingReply) it.next();
                                        if (!TextUtils.equals("*", reply2.ip)) {
                                            String routeIp = traceNode.routeIp = reply2.ip;
                                            traceNode.arrived = TextUtils.equals((String) traceNode.targetIp, routeIp);
                                            break;
                                        }
                                    }
                                    // A node is kept only while cmd.running is still true.
                                    // Otherwise the hop is skipped without touching the silent-hop
                                    // counter.
                                    TraceNode lastNode = cmd.running ? traceNode : null;
                                    String.format("[thread]:%d, [trace node]:%s",
                                            Long.valueOf(Thread.currentThread().getId()),
                                            lastNode == null ? "null" : lastNode.toString());
                                    if (lastNode == null) {
                                        continue;
                                    }
                                    traceNodeList.add(lastNode);
                                    if (lastNode.arrived) {
                                        break;
                                    }
                                    // stop after five silent hops in a row
                                    if (TextUtils.equals("*", lastNode.routeIp)) {
                                        cntSame++;
                                    } else {
                                        cntSame = 0;
                                    }
                                    // Example: if hops 4 to 8 all answer '*', the counter reaches
                                    // 5 at hop 8 and probing stops. An answering hop in between
                                    // resets it to 0.
                                    if (cntSame == 5) {
                                        break;
                                    }
                                }
                                String str2 = (String) customReq.ip;
                                String str3 = (String) customReq.hostname;
                                long timeCost = System.currentTimeMillis() - startTime;
                                TraceRoute traceRoute = new TraceRoute();
                                traceRoute.targetIp = str2;
                                // timestamp is wall-clock seconds taken before the first probe.
                                // status is set to successful whether or not the target was
                                // reached.
                                traceRoute.timestamp = sec2;
                                traceRoute.status = CommandStatus.CMD_STATUS_SUCCESSFUL;
                                traceRoute.hostname = str3;
                                traceRoute.timeCost = timeCost;
                                traceRoute.nodes = new ArrayList<>();
                                traceRoute.nodes.addAll(traceNodeList);
                                result = new DiagnosticResult<>(type, traceRoute);
                            }
                        }
                        break;
                    default:
                        // the first type has no check of its own
                        if (type.ordinal() == 0) {
                            // Any type other than the three checks lands here, and only the first
                            // declared type clears result. That cleared result leads to an onFail
                            // with a type-only result below.
                            result = null;
                        }
                        break;
                }
                // A non-null result goes to onSuccess or onFail according to its success flag and
                // is collected. A null result is reported through onFail as a fresh type-only
                // result and is not collected.
                if (result != null) {
                    if (result.success) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(result);
                    }
                    results.add(result);
                    // onFinish fires only when the last type yields a non-null result. If the last
                    // step leaves result null, the caller never receives the collected list.
                    if (i == diagnosticTypes.size() - 1) {
                        callback.onFinish(results);
                    }
                } else {
                    new Exception("result is null");
                    callback.onFail(new DiagnosticResult<>(type));
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through here unchanged. The throw keyword
            // only satisfies the compiler, because rethrowUnchecked never returns normally.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased at run time. The
     * compiler therefore asks for no throws clause, while the original throwable, even a checked
     * IOException, propagates as it is.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
