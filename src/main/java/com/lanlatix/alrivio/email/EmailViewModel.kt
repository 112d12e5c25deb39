package com.lanlatix.alrivio.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Properties
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart

/**
 * Sends the text that [SendEmailFragment] collects over SMTP, logged in as the sender that the web
 * page hands over, to that same mailbox. CHOSEN: the server is `smtp.` + the sender's domain on
 * port 465 over SSL, unless the `mail.smtp.*` system properties name another; the body is the
 * typed content, then the description; the file, when it exists, goes as an attachment.
 */
class EmailViewModel : BaseViewModel() {

    fun sendEmail(
        sender: String,
        password: String,
        content: String,
        subject: String,
        description: String,
        filePath: String?
    ): LiveData<Resource<Unit>> {
        val liveData = MutableLiveData<Resource<Unit>>()
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                val props = Properties(System.getProperties())
                if (props.getProperty("mail.smtp.host") == null) {
                    props["mail.smtp.host"] = "smtp." + sender.substringAfter('@')
                    props["mail.smtp.port"] = "465"
                    props["mail.smtp.ssl.enable"] = "true"
                }
                props["mail.smtp.auth"] = "true"
                val session = Session.getInstance(props, object : Authenticator() {
                    override fun getPasswordAuthentication() = PasswordAuthentication(sender, password)
                })
                val body = MimeMultipart().apply {
                    addBodyPart(MimeBodyPart().apply { setText(content + "\n\n" + description, "UTF-8") })
                    val file = filePath?.takeIf { it.isNotEmpty() }?.let(::File)
                    if (file != null && file.isFile) {
                        addBodyPart(MimeBodyPart().apply { attachFile(file) })
                    }
                }
                val message = MimeMessage(session).apply {
                    setFrom(InternetAddress(sender))
                    setRecipient(Message.RecipientType.TO, InternetAddress(sender))
                    setSubject(subject, "UTF-8")
                    setContent(body)
                }
                Transport.send(message)
                Resource.Success(Unit)
            } catch (e: Exception) {
                Resource.Failure(AppError(msg = e.message.orEmpty(), exception = e))
            }
            liveData.postValue(result)
        }
        return liveData
    }
}
