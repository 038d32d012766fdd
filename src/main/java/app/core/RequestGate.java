package app.core;

/** The crop output path, under the name CropResultCallback uses. */
public class RequestGate extends app.config.RequestGate {
}
