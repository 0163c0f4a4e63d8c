/*
 * Integration tests that run the Jedis-backed operations against a Redis server on localhost:6379.
 * They check return codes, TTL fallback, JSON storage of hash values, typed reads, counters and
 * list order. Every test writes only the keys K and K2, which the @After method deletes before
 * closing the pool. NONE is never written, so it always reads as an absent key.
 */
package com.jk.framework.cache.redis.impl;

import com.jk.framework.base.entity.BaseEntity;
import com.jk.framework.cache.redis.api.RedisOperations;
import org.junit.After;
import org.junit.Test;
import redis.clients.jedis.JedisPool;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

public class RedisOperationsImplTest {

	/**
	 * Public fields let both Jackson and fastjson bind it without getters. Extending BaseEntity
	 * makes it usable with hgetValueOfEntity.
	 */
	public static class Dept extends BaseEntity {
		public int id;
		public String name;
	}

	private static final String K = "redis_ops_test", K2 = K + "2", NONE = K + "_none";

	private final JedisPool pool = new JedisPool("localhost", 6379);

	private final RedisOperations ops = new RedisOperationsImpl(pool);

	private static Dept dept(int id, String name) {
		Dept d = new Dept();
		d.id = id;
		d.name = name;
		return d;
	}

	@After
	public void clean() {
		ops.del(K);
		ops.del(K2);
		// JUnit 4 builds a new test instance, and so a new pool, for every test method; each one
		// is closed here after its keys are removed.
		pool.close();
	}

	@Test
	public void strings() {
		assertEquals("OK", ops.set(K, "a"));
		assertEquals("a", ops.get(K));
		assertNull(ops.get(NONE));
		assertEquals(-2, ops.ttl(NONE));
		assertEquals(-1, ops.ttl(K));
		// K has no expiry (-1), so the call falls back to 100 seconds.
		ops.setexWithOldTtl(K, 100, "b");
		assertTrue(ops.ttl(K) > 90);
		ops.setex(K, 50, "c");
		assertTrue(ops.ttl(K) > 40 && ops.ttl(K) <= 50);
		// K now has about 50 seconds left, so that remaining TTL is kept instead of 100.
		ops.setexWithOldTtl(K, 100, "d");
		assertEquals("d", ops.get(K));
		assertTrue(ops.ttl(K) > 40 && ops.ttl(K) <= 50);
		// setnx returns 1 only when it creates the key; the second call returns 0 and leaves "x"
		// in place.
		assertEquals(1L, (long) ops.setnx(K2, "x"));
		assertEquals(0L, (long) ops.setnx(K2, "y"));
		assertEquals("x", ops.get(K2));
	}

	@Test
	public void keys() {
		assertFalse(ops.exists(K));
		// EXPIRE on an absent key returns 0 and creates nothing.
		assertEquals(0, ops.expire(K, 10));
		ops.set(K, "a");
		assertTrue(ops.exists(K));
		assertEquals(1, ops.expire(K, 10));
		assertTrue(ops.ttl(K) > 0);
		assertEquals(1L, (long) ops.del(K));
		assertEquals(0L, (long) ops.del(K));
	}

	@Test
	public void hashes() {
		ops.hset(K, "s", "plain");
		ops.hset(K, "o", dept(1, "内科"));
		assertEquals("{\"id\":1,\"name\":\"内科\"}", ops.hget(K, "o"));
		// The absent field comes back as null in its requested position.
		assertEquals(Arrays.asList(null, "plain"), ops.hget(K, "none", "s"));
		ops.hmset(K2, Collections.singletonMap("f", "v"));
		assertEquals(Collections.singletonMap("f", "v"), ops.hgetAll(K2));
		assertTrue(ops.hexists(K, "s"));
		// Only the two existing fields are counted, so three names give 2.
		assertEquals(2L, (long) ops.hdel(K, "s", "none", "o"));
		assertFalse(ops.hexists(K, "s"));
	}

	@Test
	public void typedReads() {
		ops.hset(K, "a", dept(1, "内科"));
		ops.hset(K, "b", dept(2, "外科"));
		assertEquals("内科", ops.hgetValueOfObject(K, "a", Dept.class).name);
		assertEquals(2, ops.hgetValueOfEntity(K, "b", Dept.class).id);
		assertNull(ops.hgetValueOfObject(K, "none", Dept.class));
		assertNull(ops.hgetValueOfList(K, "none", Dept.class));
		// Checks the Jackson and fastjson readers alike. Index 1 holding 外科 relies on HVALS
		// returning field b's value second.
		for (List<Dept> all : Arrays.asList(ops.hgetValueOfList(K, Dept.class), ops.hgetValueOfListFastjson(K, Dept.class))) {
			assertEquals(2, all.size());
			assertEquals("外科", all.get(1).name);
		}
		assertTrue(ops.hgetValueOfList(NONE, Dept.class).isEmpty());
		assertTrue(ops.hgetValueOfListFastjson(NONE, Dept.class).isEmpty());
		// The list is stored as a JSON array, which the single-field list read parses back.
		ops.hset(K2, "l", Collections.singletonList(dept(3, "儿科")));
		assertEquals("儿科", ops.hgetValueOfList(K2, "l", Dept.class).get(0).name);
		ops.hset(K2, "bad", "not json");
		// Plain text is not valid JSON, so parse throws UncheckedIOException, which is a
		// RuntimeException.
		assertThrows(RuntimeException.class, () -> ops.hgetValueOfObject(K2, "bad", Dept.class));
	}

	@Test
	public void counters() {
		assertEquals(1L, (long) ops.incr(K));
		// The counter was 1 after incr, so adding a step of 5 gives 6.
		assertEquals(6L, (long) ops.incrByStep(K, 5));
	}

	@Test
	public void listQueue() {
		ops.lpush(K, "a", "b");
		ops.lpush(K, "c");
		assertEquals(3, ops.llen(K));
		// LPUSH adds at the head, leaving c, b, a from head to tail. RPOP takes from the tail, so
		// values leave in the order they were pushed.
		assertEquals("a", ops.rpop(K));
		assertEquals("b", ops.rpop(K));
		assertEquals("c", ops.rpop(K));
		assertNull(ops.rpop(K));
		assertEquals(0, ops.llen(K));
	}

}
