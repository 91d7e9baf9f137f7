/*
 * Spring Data JPA repository for BusinessSpec, with cached lookups by specId and by specCode in
 * the businessSpec cache. Every redeclared save or delete clears both businessSpec and
 * BusinessSpecCharacteristicUse wholesale. This mirrors how the characteristic-use repository
 * clears businessSpec on its own writes.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessSpec;

import java.util.List;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface BusinessSpecRepository extends JpaRepository<BusinessSpec, Long>, JpaSpecificationExecutor<BusinessSpec> {

    @Cacheable(cacheNames = "businessSpec", key = "#p0")
    public BusinessSpec findBusinessSpecBySpecId(Long specId);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "businessSpec", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUse", allEntries = true)
    })
    public <S extends BusinessSpec> S save(S businessSpec);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "businessSpec", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUse", allEntries = true)
    })
    public <S extends BusinessSpec> List<S> saveAll(Iterable<S> businessSpec);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "businessSpec", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUse", allEntries = true)
    })
    public void delete(BusinessSpec businessSpec);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "businessSpec", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUse", allEntries = true)
    })
    public void deleteById(Long id);

    /**
     * The key is the raw code string, while findBusinessSpecBySpecId uses a Long, so both kinds of
     * entry live side by side in one cache, and the wholesale eviction on writes keeps both
     * current.
     */
    @Cacheable(cacheNames = "businessSpec", key = "#p0")
    public BusinessSpec findBySpecCode(String specCode);

    /**
     * JPQL query that returns only the specName for the id; it is not cached and returns null when
     * no spec has that id.
     */
    @Query(value = "SELECT specName FROM BusinessSpec WHERE specId = ?1")
    public String findSpecNameById(long id);

}
