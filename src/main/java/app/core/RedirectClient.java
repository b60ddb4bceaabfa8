package app.core;

/** The client that RedirectLimitHandler is made for; the handler only keeps it. */
final class RedirectClient {
}
