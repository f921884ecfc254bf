/*
 * Checks that the JSON helpers give back parsed values, or empty results for null and malformed
 * input. It also checks that loading the helper class changes how the JSON library writes null
 * fields.
 */
package com.norlaro.cfxfzbpjpf.dimen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

import org.junit.Test;

public class JsonUtilsTest {

    public static class Item {
        public String name;
        public List<String> tags;
        public Integer count;
    }

    @Test
    public void parseListGivesTheItemsOrAnEmptyListButNeverNull() {
        List<Item> items = JsonUtils.parseList("[{\"name\":\"a\"},{\"name\":\"b\"}]", Item.class);
        assertEquals(2, items.size());
        assertEquals("b", items.get(1).name);
        // Truncated input gives an empty list rather than an exception.
        assertTrue(JsonUtils.parseList("[{\"name\":", Item.class).isEmpty());
        assertTrue(JsonUtils.parseList(null, Item.class).isEmpty());
    }

    @Test
    public void parseObjectGivesTheObjectOrANewInstance() {
        Item item = JsonUtils.parseObject("{\"name\":\"a\",\"count\":3}", Item.class);
        assertEquals("a", item.name);
        assertEquals(Integer.valueOf(3), item.count);
        Item empty = JsonUtils.parseObject(null, Item.class);
        assertNull(empty.name);
        // With a Type argument, malformed input gives null, unlike the Class overload with null.
        assertNull(JsonUtils.parseObject("[{", new TypeReference<List<Item>>() {}.getType()));
    }

    @Test
    public void loadingJsonUtilsWritesNullFieldsAsEmptyValues() {
        JsonUtils.parseObject("{}", Item.class);
        // The call only makes sure JsonUtils is loaded. The setting stays for the whole JVM, so it
        // also affects other tests.
        assertEquals("{\"count\":0,\"name\":\"\",\"tags\":[]}", JSON.toJSONString(new Item()));
    }
}
