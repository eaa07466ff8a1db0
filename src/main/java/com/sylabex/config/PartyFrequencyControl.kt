/*
 * Holds party message frequency limits for character count, message interval, message count and
 * line count, each with a non-zero default.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class PartyFrequencyControl : BaseBean {
    var frequency_control_chr_count = 500;
    var frequency_control_msg_interval = 5;
    var frequency_control_msg_count = 5;
    var frequency_control_line_count =12;
}
