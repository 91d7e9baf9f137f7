/*
 * Boots the full application context and checks its wiring: exactly seven Spring Data repository
 * beans are registered, and caching is backed by Spring's in-memory ConcurrentMapCacheManager, the
 * simple provider used when no other cache library is configured.
 */
package com.ai.bss.business.spec;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.CacheManager;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.context.ApplicationContext;
import org.springframework.data.repository.Repository;

@SpringBootTest
class BusinessSpecApplicationTest {

    @Autowired
    private ApplicationContext context;

    @Test
    void startsWithTheSevenRepositoriesAndCaching() {
        assertThat(context.getBeansOfType(Repository.class)).hasSize(7);
        assertThat(context.getBean(CacheManager.class)).isInstanceOf(ConcurrentMapCacheManager.class);
    }
}
