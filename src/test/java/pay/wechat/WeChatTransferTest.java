/*
 * Calls the WeChat transfer with no WeChat app in the Robolectric environment and records both
 * callbacks into one list; the error callback gets the code and the message, joined here as "code
 * message".
 */
package pay.wechat;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatTransferTest {
    /** With no WeChat app the transfer answers at once with errCode -1 and keeps no pending reply. */
    @Test
    public void transferWithoutWeChatAnswersAnError() throws Exception {
        List<Object> answers = new ArrayList<>();
        // Kotlin function types seen from Java must return Unit.INSTANCE explicitly.
        WeChatTransfer.INSTANCE.requestTransfer(RuntimeEnvironment.getApplication(),
                new TransferReqData("wx0123456789", "1900000001", "pkg-1"),
                id -> { answers.add("ok " + id); return Unit.INSTANCE; },
                (code, msg) -> { answers.add(code + " " + msg); return Unit.INSTANCE; });
        assertEquals(List.of("-1 未安装微信"), answers);
        // A null static callback shows that nothing is left waiting for a later reply.
        assertEquals(null, WeChatTransfer.callback);
    }
}
