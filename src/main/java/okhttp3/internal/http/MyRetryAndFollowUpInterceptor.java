package okhttp3.internal.http;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// 与OkHttp同包名；OkHttp自带的重试关闭后（retryOnConnectionFailure(false)），由这里做有限次数的重试
// Added as an application interceptor: every attempt goes through the whole chain again, so
// redirects and auth follow-ups are still handled by OkHttp's own RetryAndFollowUpInterceptor.
public class MyRetryAndFollowUpInterceptor implements Interceptor {

   /** Attempts after the first one. */
   private static final int MAX_RETRIES = 2;

   @Override
   public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      int retries = 0;
      while (true) {
         try {
            return chain.proceed(request);
         } catch (IOException e) {
            if (retries >= MAX_RETRIES || !recover(e, chain, request)) {
               throw e;
            }
            retries++;
         }
      }
   }

   // The same rules as OkHttp's recover(): nothing is retried once the call is canceled, a body
   // that can be sent only once is never sent twice, and unrecoverable failures are passed on.
   private boolean recover(IOException e, Chain chain, Request request) {
      if (chain.call().isCanceled()) return false;
      if (request.body() != null && request.body().isOneShot()) return false;
      // A timeout may come after the body was sent, so a request with a body is not sent again.
      if (e instanceof SocketTimeoutException && request.body() != null) return false;
      if (e instanceof FileNotFoundException) return false;
      return isRecoverable(e);
   }

   private boolean isRecoverable(IOException e) {
      // A protocol problem will happen again.
      if (e instanceof ProtocolException) return false;
      // An interrupt is not retried, a connect timeout is.
      if (e instanceof InterruptedIOException) return e instanceof SocketTimeoutException;
      // A bad certificate will not become good.
      if (e instanceof SSLHandshakeException && e.getCause() instanceof CertificateException) return false;
      if (e instanceof SSLPeerUnverifiedException) return false;
      return true;
   }
}
