/*
 * Groups the routing and the payload of one message as public fields, all unset until assigned.
 */
package im.velnetro.colorful.bean;

/**
 * What travels to the chat server: the channel (cid), the sender's local id for the message
 * (tempID), the sender and the body.
 */
public class MessageContent {
    public String cid;
    public long tempID;
    public MessageSender sender;
    public MessageBody body;
}
