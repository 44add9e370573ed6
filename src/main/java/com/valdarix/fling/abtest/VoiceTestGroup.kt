/*
 * Lists the voice actor test groups, pairing each group name with its default voice; Control and
 * Original both use "original".
 */
package com.valdarix.fling.abtest

enum class VoiceTestGroup(val groupName: String, val defaultVoice: String)  {
    Control("control_group_test", "original"),
    Original("original_voice_test", "original"),
    Fancy("fancy_voice_test", "fancy"),
    Accent("accent_voice_test", "accents");

    companion object {
        const val testName = "voiceactor"

        /**
         * Needs an exact group-name match, so null or an unknown string gives null rather than a
         * fallback group.
         */
        fun parse(str: String?): VoiceTestGroup? {
            return values().find { it.groupName == str }
        }
    }
}
