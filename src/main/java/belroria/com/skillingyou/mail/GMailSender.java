package belroria.com.skillingyou.mail;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends mail over SMTP with the given account. The server comes from the system properties
 * skillingyou.smtp.host (default smtp.gmail.com) and skillingyou.smtp.port (default 465), over SSL
 * unless skillingyou.smtp.ssl is "false", logging in unless skillingyou.smtp.auth is "false". Callers
 * run it off the main thread.
 */
public class GMailSender extends javax.mail.Authenticator {

    private String user;
    private String password;
    private Session session;
    private Multipart multipart = new MimeMultipart();

    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;

        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", System.getProperty("skillingyou.smtp.host", "smtp.gmail.com"));
        props.setProperty("mail.smtp.port", System.getProperty("skillingyou.smtp.port", "465"));
        props.setProperty("mail.smtp.auth", System.getProperty("skillingyou.smtp.auth", "true"));
        props.setProperty("mail.smtp.ssl.enable", System.getProperty("skillingyou.smtp.ssl", "true"));

        session = Session.getInstance(props, this);
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    /**
     * recipients may hold several addresses separated by commas. Files added with addAttachment
     * go with the text.
     */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        message.setSubject(subject, "UTF-8");
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        if (multipart.getCount() == 0) {
            message.setText(body, "UTF-8");
        } else {
            MimeBodyPart textPart = new MimeBodyPart();
            textPart.setText(body, "UTF-8");
            Multipart content = new MimeMultipart();
            content.addBodyPart(textPart);
            for (int i = 0; i < multipart.getCount(); i++) {
                content.addBodyPart(multipart.getBodyPart(i));
            }
            message.setContent(content);
        }
        Transport.send(message);
        multipart = new MimeMultipart();
    }

    public void addAttachment(String filename) throws Exception {
        MimeBodyPart attachmentPart = new MimeBodyPart();
        FileDataSource source = new FileDataSource(filename);
        attachmentPart.setDataHandler(new DataHandler(source));
        attachmentPart.setFileName(source.getName());
        multipart.addBodyPart(attachmentPart);
    }
}
