/*
 * Tests the billing support types. Builders carry their value through build, and ProductInfo
 * parses JSON and treats an empty offer token as absent. ExternalTransactionToken reads its field
 * from raw JSON. Builders and the validator reject missing input with IllegalArgumentException.
 */
package billing.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class BillingSupportTest {

    @Test
    public void paramsAndProductInfoBuildFromTheirInput() throws Exception {
        assertEquals("token-1", ConsumeParams.newBuilder().setPurchaseToken("token-1").build().getPurchaseToken());
        assertEquals("subs", ProductTypeParams.newBuilder().setProductType("subs").build().getProductType());
        // Adding the subscription type and then type 2 is expected to leave a single entry,
        // SUBS_TYPE.
        assertEquals(Arrays.asList(FeatureSet.ProductTypeDef.SUBS_TYPE),
                FeatureSet.newBuilder().addSubscriptionType().addType(2).build().getValues());

        ProductInfo withEmptyOffer = new ProductInfo(new JSONObject("{\"productId\":\"p1\",\"productType\":\"inapp\",\"offerToken\":\"\"}"));
        ProductInfo withoutOffer = new ProductInfo(new JSONObject("{\"productId\":\"p1\",\"productType\":\"inapp\"}"));
        // An empty offerToken is expected to count as no offer: the two objects are equal and the
        // text shows null.
        assertEquals(withoutOffer, withEmptyOffer);
        assertEquals("{id: p1, type: inapp, offer token: null}", withEmptyOffer.toString());
        assertEquals("ext-9", new ExternalTransactionToken("{\"externalTransactionToken\":\"ext-9\"}").getExternalTransactionToken());
    }

    @Test
    public void buildersRefuseMissingValues() {
        // Calling build without the required value, or accept(null), must throw
        // IllegalArgumentException rather than return.
        assertThrows(IllegalArgumentException.class, () -> ConsumeParams.newBuilder().build());
        assertThrows(IllegalArgumentException.class, () -> ProductQueryParams.newBuilder().build());
        assertThrows(IllegalArgumentException.class, () -> new ProductDetailsParamsValidator().accept(null));
    }
}
