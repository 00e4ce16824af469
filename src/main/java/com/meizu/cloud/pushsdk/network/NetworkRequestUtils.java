/*
 * Sends HTTP requests described by NetworkRequest objects over HttpURLConnection and wraps the
 * outcome in a NetworkResponse. get turns a parameter map into a query string and passes a request
 * with 5000 ms timeouts to execute. execute copies the request's settings onto the connection,
 * writes any body, reads the reply through readStream and builds the response. Any exception comes
 * back as a response carrying that exception rather than being thrown, and the connection and
 * streams are released in finally.
 */
package com.meizu.cloud.pushsdk.network;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class NetworkRequestUtils {

    private static String readStream(InputStream in){
        BufferedReader reader = null;
        StringBuilder response = new StringBuilder();
        try{
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            // readLine strips line endings, so a multi-line body comes back joined into one line;
            // an IOException is rethrown so the request fails.
            while ((line = reader.readLine()) != null){
                response.append(line);
            }
        }catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return response.toString();
    }

    private static String encodeQueryPart(String s) {
        try {
            // URLEncoder uses form encoding, where a space becomes "+"; swapping it for %20 gives
            // query-style encoding, e.g. "a b" becomes "a%20b". A literal plus is already emitted
            // as %2B, so the replace does not touch it.
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A null request yields null. Otherwise the response carries either the code, message, body
     * and headers, or the caught exception and its message.
     */
    public static NetworkResponse execute(NetworkRequest request){
        HttpURLConnection connection = null;
        DataOutputStream dos = null;
        InputStream in = null;
        if(request == null)
            return null;
        Log.d("NetworkRequestUtils","networking request url:" + request.getUrl());
        Log.d("NetworkRequestUtils","networking request parameters:" + request.getBody());
        try{
            URL url = new URL(request.getUrl());
            connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod(request.getMethod());
            // Zero counts as "not set" for each timeout and streaming length, so the connection
            // keeps its own default.
            if(request.getConnectTimeout() != 0){
                connection.setConnectTimeout(request.getConnectTimeout());
            }
            if(request.getReadTimeout() != 0 ){
                connection.setReadTimeout(request.getReadTimeout());
            }
            if(request.getChunkLength() != 0){
                connection.setChunkedStreamingMode(request.getChunkLength());
            }
            if(request.getFixedLength() != 0){
                connection.setFixedLengthStreamingMode(request.getFixedLength());
            }
            connection.setUseCaches(request.isUseCaches());
            connection.setDoInput(request.isDoInput());
            connection.setDoOutput(request.isDoOutput());

            if(request.getHeaders() != null){
                for (Map.Entry<String,String> entry : request.getHeaders().entrySet()){
                    connection.setRequestProperty(entry.getKey(),entry.getValue());
                }
            }


            // The body must be written before getResponseCode, which sends the request.
            // getOutputStream fails when doOutput is false, and that failure ends up in the catch
            // below.
            if(request.getBody() != null){
                dos = new DataOutputStream(connection.getOutputStream());
                dos.write(request.getBody());
                dos.flush();
            }

            // Only 200 reads the normal input stream; any other code, including other 2xx codes,
            // falls back to the error stream.
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
               in = new BufferedInputStream(connection.getInputStream());
            } else if (connection.getErrorStream() != null) {
               in = new BufferedInputStream(connection.getErrorStream());
            }

            // A reply without a body (no error stream) has an empty body.
            String body = in != null ? readStream(in) : "";

           return new NetworkResponse.ResponseBuilder()
                   .setRequest(request)
                   .setCode(code)
                   .setMessage(connection.getResponseMessage())
                   .setBody(body)
                   .setHeaders(connection.getHeaderFields())
                   .build();

        }catch (Exception e){
            e.printStackTrace();
            // This failure response has no request, code or headers set.
            return new NetworkResponse.ResponseBuilder().setException(e)
                    .setMessage(e.getMessage())
                    .build();

        }finally {
           // The connection is disconnected first; closing the streams afterwards still runs, and
           // any IOException from closing is only logged.
           if(connection != null)
               connection.disconnect();
            try{
                if(dos != null)
                    dos.close();
                if(in != null)
                    in.close();
            }catch(IOException e){
                e.printStackTrace();
            }

        }
    }


    public static NetworkResponse get(String url, HashMap<String, String> headers,HashMap<String,String> parameters){
        String requestUrl = url;
        if(parameters != null) {
            StringBuilder cookie = new StringBuilder();

            // Append the parameters as a query string, encoding keys and values
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                // A null value throws here before any request is
                // made.
                cookie.append(encodeQueryPart(entry.getKey())).append("=")
                        .append(encodeQueryPart(entry.getValue()))
                        .append("&");
            }

            // Trailing-separator trimming example: {a="1", b="x y"} gives "url?a=1&b=x%20y&", and
            // the substring drops the final "&". An empty map gives "url?", and the substring
            // drops the "?" so the URL is unchanged.
            requestUrl += "?";
            requestUrl += cookie.toString();
            requestUrl = requestUrl.substring(0, requestUrl.length() - 1);
        }

        // A null headers map is accepted because execute skips headers when they are null.
        return execute(new NetworkRequest.RequestBuilder2(requestUrl)
                .setConnectTimeout(5000)
                .setReadTimeout(5000)
                .setHeaders(headers)
                .build());

    }


}
