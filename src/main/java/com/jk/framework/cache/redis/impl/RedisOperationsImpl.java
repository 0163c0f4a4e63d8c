/*
 * Implements the Redis operations interface over a Jedis connection pool. Every Redis command runs
 * through call, which borrows a connection and gives it back when the try-with-resources block
 * closes it. String, key, counter and list commands pass their arguments straight to Jedis. hset
 * turns non-String values into JSON with one shared Jackson mapper. The typed hash reads turn
 * stored JSON back into objects through parse, which maps an absent value to null and wraps
 * Jackson errors in UncheckedIOException, so callers only see runtime exceptions. One list read
 * parses with fastjson instead of Jackson.
 */
package com.jk.framework.cache.redis.impl;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jk.framework.base.entity.BaseEntity;
import com.jk.framework.cache.redis.api.RedisOperations;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * redis操作的Jedis实现
 * 
 */
public class RedisOperationsImpl implements RedisOperations {

	/**
	 * Shared by hset for writing and by parse for reading, so both directions use the same default
	 * Jackson settings.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final JedisPool jedisPool;

	public RedisOperationsImpl(JedisPool jedisPool) {
		this.jedisPool = jedisPool;
	}

	/**
	 * Closing a pooled Jedis returns it to the pool. The try-with-resources block does this even
	 * when the command throws, so a failing command does not use up a pooled connection.
	 */
	private <R> R call(Function<Jedis, R> action) {
		try (Jedis jedis = jedisPool.getResource()) {
			return action.apply(jedis);
		}
	}

	private <T> T parse(String json, JavaType type) {
		try {
			// An absent key or field arrives as null and gives null back; it is never handed to
			// Jackson.
			return json == null ? null : MAPPER.readValue(json, type);
		} catch (JsonProcessingException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public Map<String, String> hgetAll(String key) {
		return call(j -> j.hgetAll(key));
	}

	@Override
	public void setexWithOldTtl(String key, int seconds, String value) {
		// Redis answers -2 for a missing key and -1 for a key with no expiry, and both cases fall
		// back to seconds. For example, a key with 45 seconds left is rewritten with 45, not with
		// the 100 passed in.
		long ttl = ttl(key);
		setex(key, ttl > 0 ? (int) ttl : seconds, value);
	}

	@Override
	public long ttl(String key) {
		return call(j -> j.ttl(key));
	}

	@Override
	public String get(String key) {
		return call(j -> j.get(key));
	}

	@Override
	public String set(String key, String value) {
		return call(j -> j.set(key, value));
	}

	@Override
	public void setex(String key, int seconds, String value) {
		call(j -> j.setex(key, seconds, value));
	}

	@Override
	public Long setnx(String key, String value) {
		return call(j -> j.setnx(key, value));
	}

	@Override
	public void hset(String key, String field, Object value) {
		String text;
		try {
			// Strings are stored unchanged, so plain text is not wrapped in JSON quotes. Other
			// values, lists included, become JSON: a Dept with id 1 and name 内科 is stored as
			// {"id":1,"name":"内科"}.
			text = value instanceof String ? (String) value : MAPPER.writeValueAsString(value);
		} catch (JsonProcessingException e) {
			throw new UncheckedIOException(e);
		}
		call(j -> j.hset(key, field, text));
	}

	@Override
	public String hget(String key, String field) {
		return call(j -> j.hget(key, field));
	}

	@Override
	public List<String> hget(String key, String... fields) {
		// HMGET returns one entry per requested field, in request order, with null for each absent
		// field.
		return call(j -> j.hmget(key, fields));
	}

	@Override
	public <T> List<T> hgetValueOfList(String key, String field, Class<T> clazz) {
		// The field must hold a JSON array. An absent field gives null here, not an empty list.
		return parse(hget(key, field), MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
	}

	@Override
	public <T extends BaseEntity> T hgetValueOfEntity(String key, String field, Class<T> clazz) {
		// Only adds the BaseEntity bound; the parsing is the same as hgetValueOfObject.
		return hgetValueOfObject(key, field, clazz);
	}

	@Override
	public <T> T hgetValueOfObject(String key, String field, Class<T> clazz) {
		return parse(hget(key, field), MAPPER.constructType(clazz));
	}

	@Override
	public boolean hexists(String key, String field) {
		return call(j -> j.hexists(key, field));
	}

	@Override
	public Long hdel(String key, String... field) {
		return call(j -> j.hdel(key, field));
	}

	@Override
	public Long del(String key) {
		return call(j -> j.del(key));
	}

	@Override
	public boolean exists(String key) {
		return call(j -> j.exists(key));
	}

	@Override
	public long expire(String key, int seconds) {
		return call(j -> j.expire(key, seconds));
	}

	@Override
	public <T> List<T> hgetValueOfList(String key, Class<T> clazz) {
		JavaType type = MAPPER.constructType(clazz);
		// HVALS fetches all values of the hash in one command, and each value is parsed as one
		// object of clazz. A missing key gives an empty list. The list order is the order HVALS
		// returns.
		return call(j -> j.hvals(key)).stream().map(v -> this.<T>parse(v, type)).collect(Collectors.toList());
	}

	@Override
	public Long incr(String key) {
		return call(j -> j.incr(key));
	}

	@Override
	public Long incrByStep(String key, int step) {
		return call(j -> j.incrBy(key, step));
	}

	@Override
	public void lpush(String key, String... values) {
		call(j -> j.lpush(key, values));
	}

	@Override
	public String rpop(String key) {
		return call(j -> j.rpop(key));
	}

	@Override
	public long llen(String key) {
		return call(j -> j.llen(key));
	}

	@Override
	public void hmset(String key, Map<String, String> hash) {
		call(j -> j.hmset(key, hash));
	}

	@Override
	public <T> List<T> hgetValueOfListFastjson(String key, Class<T> clazz) {
		// Same flow as the Jackson-based hgetValueOfList, but each value is parsed with fastjson's
		// parseObject instead of the shared mapper.
		return call(j -> j.hvals(key)).stream().map(v -> JSON.parseObject(v, clazz)).collect(Collectors.toList());
	}

}
