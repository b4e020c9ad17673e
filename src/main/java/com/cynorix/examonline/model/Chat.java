/*
 * Immutable record of one chat message: its text and id, sender and receiver ids and names,
 * school, standard and subject context, time values and a Sender_receive_id, all set once by the
 * constructor. Nothing is parsed or checked, so sorting by time or matching ids is left to
 * callers.
 */
package com.cynorix.examonline.model;

public class Chat {
    /**
     * The dateTime and timeStamp values are kept side by side as strings, and the class never
     * derives one from the other.
     */
    private String dateTime,message,messageId,receiverId,receiverName,schoolId;
    private String senderId,senderName,standardId,standardName,subjectId,subjectName,timeStamp;

    /**
     * This field is capitalised, unlike the others, so the constructor can assign it without this.
     * because the parameter name differs in case.
     */
    private String Sender_receive_id;

    public Chat(String dateTime, String message, String messageId, String receiverId, String receiverName, String schoolId, String senderId, String senderName, String standardId, String standardName, String subjectId, String subjectName, String timeStamp, String sender_receive_id) {
        this.dateTime = dateTime;
        this.message = message;
        this.messageId = messageId;
        this.receiverId = receiverId;
        this.receiverName = receiverName;
        this.schoolId = schoolId;
        this.senderId = senderId;
        this.senderName = senderName;
        this.standardId = standardId;
        this.standardName = standardName;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.timeStamp = timeStamp;
        // Java names are case-sensitive, so sender_receive_id does not shadow Sender_receive_id,
        // and this plain assignment sets the field.
        Sender_receive_id = sender_receive_id;
    }

    public String getDateTime() {
        return dateTime;
    }
    public String getMessage() {
        return message;
    }
    public String getMessageId() {
        return messageId;
    }
    public String getReceiverId() {
        return receiverId;
    }
    public String getReceiverName() {
        return receiverName;
    }
    public String getSchoolId() {
        return schoolId;
    }
    public String getSenderId() {
        return senderId;
    }
    public String getSenderName() {
        return senderName;
    }
    public String getStandardId() {
        return standardId;
    }
    public String getStandardName() {
        return standardName;
    }
    public String getSubjectId() {
        return subjectId;
    }
    public String getSubjectName() {
        return subjectName;
    }
    public String getTimeStamp() {
        return timeStamp;
    }
    public String getSender_receive_id() {
        return Sender_receive_id;
    }
}
