/*
 * Forwards calls to OkHttp's internal members whose names end in $okhttp, which only code in this
 * package can reach, so outside code can use a call's exchange and connection. Each method is a
 * stateless one-line pass-through.
 */
package okhttp3.internal.http;

import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;

// 与OkHttp同包名，用于访问OkHttp内部受限的方法
public class MyRetryAndFollowUpInterceptorHelper {

   public static Exchange interceptorScopedExchange(RealCall call) {
      return call.getInterceptorScopedExchange$okhttp();
   }

   public static boolean isDuplex(Exchange exchange) {
      return exchange.isDuplex$okhttp();
   }

   public static void exitNetworkInterceptorExchange(RealCall call, boolean closeActiveExchange) {
      call.exitNetworkInterceptorExchange$okhttp(closeActiveExchange);
   }

   public static RealConnection getConnection(Exchange exchange) {
      // A null exchange yields null here, whereas the other methods would throw on a null
      // argument.
      if (exchange == null) return null;
      return exchange.getConnection$okhttp();
   }

   public static boolean isCoalescedConnection(Exchange exchange) {
      return exchange.isCoalescedConnection$okhttp();
   }

   public static void noCoalescedConnections(RealConnection connection) {
      connection.noCoalescedConnections$okhttp();
   }
}
