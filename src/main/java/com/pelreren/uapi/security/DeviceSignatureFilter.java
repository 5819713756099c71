/*
 * Servlet filter that swaps the request for a wrapper when the request carries a Device-Signature
 * header. The wrapper places the body stream behind a BufferedInputStream created once at
 * construction. That gives every reader mark/reset support over a single shared stream. Requests
 * without the header pass through unchanged.
 */
package com.pelreren.uapi.security;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class DeviceSignatureFilter implements Filter {

    public void init(FilterConfig filterConfig) throws ServletException {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

        ServletRequest newRequest = request;
        HttpServletRequest servletRequest = (HttpServletRequest) newRequest;

        // only signed requests get their body wrapped
        String header = servletRequest.getHeader("Device-Signature");

        if (header != null) {
            // The wrapper takes the container's input stream here, before the rest of the chain
            // runs.
            newRequest = new CachingBodyRequestWrapper(servletRequest);
        }

        // Pass request back down the filter chain
        chain.doFilter(newRequest, response);
    }

    public void destroy() {
    }

    // wrapper that buffers the request input stream
    public static class CachingBodyRequestWrapper extends HttpServletRequestWrapper {

        // buffered view of the original request input stream
        private final InputStream bis;

        public CachingBodyRequestWrapper(HttpServletRequest request) throws IOException {
            super(request);
            // Created once, so every stream that getInputStream hands out shares this buffer and
            // its read position.
            this.bis = new BufferedInputStream(super.getInputStream());

        }

        /**
         * Each call returns a new adapter over the same bis. Reading through one adapter advances
         * the position seen by all the others, and reset rewinds it for all of them.
         */
        @Override
        public ServletInputStream getInputStream() throws IOException {
            // expose the buffered stream, delegating every call to it
            // (including mark/reset)

            return new ServletInputStream() {

                @Override
                public int available() throws IOException {
                    return bis.available();
                }

                @Override
                public void close() throws IOException {
                    bis.close();
                }

                // Together with reset, this lets a caller mark, read the signed body, then reset
                // and read it again, as long as it reads no more than readlimit bytes past the
                // mark.
                @Override
                public synchronized void mark(int readlimit) {
                    bis.mark(readlimit);
                }

                @Override
                public boolean markSupported() {
                    return bis.markSupported();
                }

                @Override
                public int read(byte[] b) throws IOException {
                    return bis.read(b);
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    return bis.read(b, off, len);
                }

                @Override
                public int read() throws IOException {
                    return bis.read();
                }

                @Override
                public void reset() throws IOException {
                    bis.reset();
                }

                @Override
                public long skip(long n) throws IOException {
                    return bis.skip(n);
                }

                // Servlet 3.1 members: reads here block, so the stream is always ready.
                @Override
                public boolean isFinished() {
                    try {
                        // Finished is judged by available() reporting zero bytes left in the
                        // buffer and the underlying stream.
                        return bis.available() == 0;
                    } catch (IOException e) {
                        // A failing available() is treated as end of stream, so callers stop
                        // reading rather than see the exception.
                        return true;
                    }
                }

                @Override
                public boolean isReady() {
                    return true;
                }

                @Override
                public void setReadListener(ReadListener readListener) {
                    // Non-blocking reading through a listener is rejected; only blocking reads are
                    // offered.
                    throw new UnsupportedOperationException("non-blocking reads are not supported");
                }

            };
        }

    }

}
