/*
 * Copies string arguments into the public fields of a SendEmailFragment, reading one extra key per
 * field.
 */
package com.lanlatix.alrivio.email

import com.lanlatix.frame.router.RouterBinder

class SendEmailFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        // Any other target type throws ClassCastException. A missing key or a null arguments
        // bundle keeps the field's current value.
        val fragment = target as SendEmailFragment
        fragment.senderEmail = fragment.arguments?.getString("extra_sender_email") ?: fragment.senderEmail
        fragment.senderPassword = fragment.arguments?.getString("extra_sender_password") ?: fragment.senderPassword
        fragment.subject = fragment.arguments?.getString("extra_subject") ?: fragment.subject
        fragment.description = fragment.arguments?.getString("extra_description") ?: fragment.description
        fragment.filePath = fragment.arguments?.getString("extra_file_path") ?: fragment.filePath
    }
}
