package app.common;

/** The download folder, under the name WallpaperDownloader uses. */
public class RequestGate extends app.config.RequestGate {
}
