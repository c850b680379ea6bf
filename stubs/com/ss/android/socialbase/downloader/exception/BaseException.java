/* Stand-in for the downloader library's error type (not served): a plain exception. */
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
}
