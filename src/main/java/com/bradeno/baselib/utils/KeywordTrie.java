/*
 * Finds keywords in text by walking a byte-level trie built from each keyword's encoded bytes, GBK
 * by default. addKeywords grows the trie from a shared root. findKeywords scans content one byte
 * at a time and joins each keyword it completes with ":". setCharset belongs before adding
 * keywords: keywords and searched strings must use the same charset for their bytes to line up.
 */
package com.bradeno.baselib.utils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 关键词
 */
public class KeywordTrie {
    /**
     * Trie tree root
     */
    private TrieNode root;
    /**
     * 使用字符集编码。
     */
    private String charset;

    public KeywordTrie() {
        root = new TrieNode();
        this.charset = "GBK";
    }

    public void addKeywords(List<String> keywordList)
            throws UnsupportedEncodingException {
        for (String keyword : keywordList) {
            // Null entries are skipped; a keyword that is empty after trimming adds no nodes and
            // marks nothing, and a duplicate only re-marks its end node.
            if (keyword != null) {
                keyword = keyword.trim();
                byte[] data = keyword.getBytes(charset);
                TrieNode node = this.root;
                for (int i = 0; i < data.length; ++i) {
                    // Bytes are taken unsigned, 0 to 255, to index a node's 256 child slots.
                    int ascii = data[i] & 0xFF;
                    TrieNode temp = node.getChild(ascii);
                    if (temp == null) {
                        temp = new TrieNode();
                        node.setChild(ascii, temp);
                    }
                    node = temp;
                    if (i == data.length - 1) {
                        node.setEnd(true);
                    }
                }
            }
        }

    }

    public String findKeywords(String content)
            throws UnsupportedEncodingException {
        return findKeywords(content.getBytes(charset));
    }

    public String findKeywords(byte[] content) {
        StringBuilder findKeywordSb = new StringBuilder();
        if ((content == null) || (content.length == 0)) {
            return findKeywordSb.toString();
        }

        // Counts bytes matched since the current attempt began, so a miss can rewind to that
        // start.
        int mCount = 0;
        int i = 0;
        TrieNode node = this.root;

        ByteBuffer bf = ByteBuffer.allocate(1024);
        while (i < content.length) {
            byte c = content[i];
            int ascii = c & 0xFF;

            // Holds the bytes of the current attempt so a completed keyword can be decoded back to
            // text.
            bf.put(c);
            TrieNode temp = node.getChild(ascii);
            // On a miss the scan rewinds to the attempt's start, and the ++i below starts the next
            // attempt one byte later: for keyword "ab" and content "aab", the miss at index 1
            // rewinds to 0, the scan resumes at 1 and finds "ab".
            if (temp == null) {
                // 匹配失败，回退并从根节点重新开始
                i -= mCount;
                node = root;
                mCount = 0;
                bf.clear();
            } else if (temp.isEnd()) {
                bf.flip();
                String keyword = Charset.forName(charset).decode(bf).toString();
                System.out.println("Find keyword:{}" + keyword);
                // Decoding leaves the position after the bytes read, and restoring the limit lets
                // the buffer keep growing, so with keywords "ab" and "abc" the content "abc" gives
                // "ab:abc".
                bf.limit(bf.capacity());
                if (findKeywordSb.length() == 0)
                    findKeywordSb.append(keyword);
                else {
                    findKeywordSb.append(":").append(keyword);
                }
                // The walk continues past a completed keyword so longer keywords sharing its
                // prefix can still match.
                node = temp;
                ++mCount;
            } else {
                node = temp;
                ++mCount;
            }
            ++i;
        }

        return findKeywordSb.toString();
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public class TrieNode {
        private static final int SIZE = 256;
        private List<TrieNode> children;
        private boolean end;

        public TrieNode() {
            this.end = false;
            // Every slot starts null, so getChild works for any index from 0 to 255, and null
            // means no path.
            this.children = new ArrayList<>(SIZE);
            for (int i = 0; i < SIZE; ++i)
                this.children.add(i, null);
        }

        public void setChild(int index, TrieNode node) {
            this.children.set(index, node);
        }

        public TrieNode getChild(int index) {
            return this.children.get(index);
        }

        public boolean isEnd() {
            return this.end;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }
    }
}
