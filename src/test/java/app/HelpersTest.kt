/*
 * Checks several helpers against fixed inputs: the distinct flow operators, a message's
 * write-and-parse round trip, locale parsing, SlotPair's equality and text, and the MD5 hex
 * helper. Each assertion states the exact value expected.
 */
package app

import app.ixdetro.ShareNoteMessage
import app.locale.LocaleResolver
import app.snapshot.SlotPair
import app.util.Md5Helper
import ge.Item
import ge.Owner
import flow.distinctUntilChanged
import flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class HelpersTest {

    @Test
    fun distinctFlowsDropOnlyConsecutiveRepeats() = runBlocking {
        // The trailing 1 survives because it follows a 2; only adjacent repeats are dropped.
        assertEquals(listOf(1, 2, 1), flowOf(1, 1, 2, 2, 1).distinctUntilChanged().toList())
        // With length as the key, "cc" matches the preceding "bb" (length 2) and is dropped. "c"
        // (length 1) differs from 2 and stays.
        assertEquals(listOf("a", "bb", "c"), flowOf("a", "bb", "cc", "c").distinctUntilChangedBy { it.length }.toList())
    }

    @Test
    fun shareNoteMessageReadsBackItsWireForm() {
        val note = ShareNoteMessage().apply {
            field1_ = 3
            field2_ = "title"
            field16_ = "two-byte tag"
            field25_ = 7
        }
        val bytes = note.toByteArray()
        // serializedSize must equal the number of bytes toByteArray wrote.
        assertEquals(bytes.size, note.serializedSize)
        val read = note.parserForType.parseFrom(bytes) as ShareNoteMessage
        // field3_ was never set and is expected back as an empty string.
        assertEquals(listOf(3, "title", "two-byte tag", 7, ""), listOf(read.field1_, read.field2_, read.field16_, read.field25_, read.field3_))
    }

    @Test
    fun localeTagsAndSlotPairsReadAsDocumented() {
        val locale = LocaleResolver.parseLocale("zh_Hant_TW")
        assertEquals(listOf("zh", "Hant", "TW"), listOf(locale.language, locale.script, locale.country))
        // Only the language and country of "en-US-extra" are expected to survive.
        assertEquals("en-US", LocaleResolver.parseLocale("en-US-extra").toLanguageTag())
        val pair = SlotPair(Item("a"), null, Owner("me"), true)
        // The two pairs differ only in their last argument, yet they are expected to be equal.
        assertEquals(SlotPair(Item("a"), null, Owner("me"), false), pair)
        assertEquals("[ a , null : me ]", pair.toString())
    }

    @Test
    fun md5HexIsTheDigestOfTheTextWithItsSuffix() {
        // "abc#" digests to bytes above 0x7f: each is written as its two hex digits
        assertEquals("e5bc3047cd86d3bd859cef265a276af7", Md5Helper.instance.md5Hex("abc"))
    }
}
