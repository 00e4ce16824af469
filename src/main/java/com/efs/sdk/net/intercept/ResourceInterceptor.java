/*
 * Defines the contract for a response interceptor that reads HTTP headers by index, status line or
 * MIME type, and optionally a full body with charset and URL. Implementations receive a head
 * snapshot or a full response through the two setters and may return a replacement request body
 * stream.
 */
package com.efs.sdk.net.intercept;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public interface ResourceInterceptor {

  interface ResponseMeta {
    // 获取Header中的值
    String getHeaderValue(int index);

    // 获取Header中的名
    String getHeaderName(int index);

    // 获取Header中的长度
    int getHeaderCount();
  }

  interface ResponseStatus extends ResponseMeta {
    int getStatusCode();
    String getReasonPhrase();
  }

  interface ResponseInfo extends ResponseMeta {
    String getMimeType();
  }

  interface FullResponse extends ResponseInfo{
    // 获取body内容
    @Nullable
    byte[] readBody() throws IOException;
    String getCharset();
    String getUrl();
  }

  void setResponse(FullResponse response);
  void setResponseHead(StatusSnapshot response);
  // 关闭资源
  void close();

  // 请求拦截接口
  @Nullable
  InputStream interceptRequest(String url, @Nullable String mimeType, @Nullable String encoding,
      @Nullable InputStream body);

  /**
   * Adds no members to ResponseStatus; it is the type that setResponseHead accepts.
   */
  interface StatusSnapshot extends ResponseStatus{}
}
