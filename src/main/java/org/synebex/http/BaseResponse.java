package org.synebex.http;

/**
 * Base of the reply models that JsonReplyParser fills from the JSON reply.
 */
public abstract class BaseResponse
{
}
