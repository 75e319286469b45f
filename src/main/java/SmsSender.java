/*
 * Sends one text message through the Wireless Messaging API when run is called. It then runs the
 * success or failure action, and when that action is null it shows a fixed localized message on
 * the owner canvas instead. Any exception in opening, building, sending or closing ends up in the
 * failure branch.
 */
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Посылает указанное сообщение на заданный номер телефона
 */
final
class SmsSender
implements Runnable
{
    private ChatCanvas owner;

    // Номер телефона, на который посылаем сообщение
    private final String address;
    // Текст сообщения
    private final String text;

    // Что делать при удачной отправке
    private final Action onSuccess;
    // Что делать при возникновении ошибки
    private final Action onFailure;


    SmsSender(ChatCanvas screen,
              String address,
              String text,
              Action success,
              Action failure)
    {
        this.owner = screen;
        this.address   = address;
        this.text      = text;
        this.onSuccess = success;
        this.onFailure = failure;
    }


    public final
    void run()
    {
        try
        {
            MessageConnection connection;
            // The same address string is used both to open the connection and as the message's
            // destination.
            connection = (MessageConnection)Connector.open(address);

            // Формируем текстовое сообщение
            TextMessage sms;
            sms = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
            sms.setAddress(this.address);
            sms.setPayloadText(this.text);

            // Посылаем
            try
            {
                connection.send(sms);
            }
            finally
            {
                // The connection is closed even when sending throws, and that exception then
                // reaches the failure branch.
                connection.close();
            }

            // The success handling is inside the outer try, so an exception thrown by the success
            // action also reaches the catch and triggers the failure handling.
            if (this.onSuccess == null)
                owner.showMessage(LocalizedStrings.getSendSmsSuccessMessage());
            else
                this.onSuccess.execute();

        }
        catch (Exception exc)
        {
            // If close throws after a send that succeeded, execution also arrives here.
            if (this.onFailure == null)
                owner.showMessage(LocalizedStrings.getSendSmsFailMessage());
            else
                this.onFailure.execute();

        }
    }
}
