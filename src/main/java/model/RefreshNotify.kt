package model

/**
 * The server's REFRESH_TOKEN_NOTIFY: its arrival alone tells the client to refresh its session.
 */
class RefreshNotify
