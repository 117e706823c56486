package com.base.net.sandwich.handler

/** HTTP status of a response; [Unknown] for a code not listed. */
enum class StatusCode(val code: Int) {
    /**
     * Unknown uses 0, which is no HTTP status, so it cannot clash with a real code.
     */
    Unknown(0),
    OK(200),
    Created(201),
    Accepted(202),
    NoContent(204),
    MovedPermanently(301),
    Found(302),
    NotModified(304),
    BadRequest(400),
    Unauthorized(401),
    Forbidden(403),
    NotFound(404),
    MethodNotAllowed(405),
    RequestTimeout(408),
    Conflict(409),
    TooManyRequests(429),
    InternalServerError(500),
    NotImplemented(501),
    BadGateway(502),
    ServiceUnavailable(503),
    GatewayTimeout(504)
}
