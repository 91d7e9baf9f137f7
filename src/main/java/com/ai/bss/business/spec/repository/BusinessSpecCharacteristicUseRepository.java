/*
 * Spring Data JPA repository for BusinessSpecCharacteristicUse links that caches reads in three
 * caches: single uses and spec/char pairs, lists by spec id, and lists by characteristic spec id.
 * Every write redeclared here clears all three of those caches plus businessSpec wholesale rather
 * than single keys, because one changed link can sit in several cached lists. The businessSpec
 * cache is shared with BusinessSpecRepository, so a link change also forces specs to reload.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessSpecCharacteristicUse;

import java.util.List;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface BusinessSpecCharacteristicUseRepository extends JpaRepository<BusinessSpecCharacteristicUse, Long>, JpaSpecificationExecutor {

    /**
     * Derived delete that removes every link whose businessSpec has the given specId; like the
     * writes below, it empties all four caches once it has run.
     */
    @Caching(evict = {
            @CacheEvict(value = "BusinessSpecCharacteristicUse", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUseBySpecId", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUseByCharSpecId", allEntries = true),
            @CacheEvict(value = "businessSpec", allEntries = true)
    })
    public void deleteByBusinessSpec_SpecId(Long specId);

    /**
     * The property path BusinessSpec_SpecId follows the businessSpec association to its specId,
     * and the resulting list is cached under the specId alone.
     */
    @Cacheable(cacheNames = "BusinessSpecCharacteristicUseBySpecId", key = "#p0")
    public List<BusinessSpecCharacteristicUse> findByBusinessSpec_SpecId(Long specId);

    @Cacheable(cacheNames = "BusinessSpecCharacteristicUse", key = "#p0")
    public BusinessSpecCharacteristicUse findBySpecCharUseId(Long specCharUseId);

    @Cacheable(cacheNames = "BusinessSpecCharacteristicUseByCharSpecId", key = "#p0")
    public List<BusinessSpecCharacteristicUse> findByCharSpecId(Long charSpecId);
    
    /**
     * This method shares the BusinessSpecCharacteristicUse cache with findBySpecCharUseId, which
     * stores a single entity under a bare id, so this list is keyed as specId_charSpecId; for
     * example, spec 3 and char 5 give the key 3_5, which keeps the two kinds of entry apart.
     */
    @Cacheable(cacheNames = "BusinessSpecCharacteristicUse", key = "#p0+'_'+#p1")
    public List<BusinessSpecCharacteristicUse> findByBusinessSpec_SpecIdAndCharSpecId(Long specId, Long charSpecId);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "BusinessSpecCharacteristicUse", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUseBySpecId", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUseByCharSpecId", allEntries = true),
            @CacheEvict(value = "businessSpec", allEntries = true)
    })
    public <S extends BusinessSpecCharacteristicUse> S save(S businessSpecCharacteristicUse);

    /**
     * The batch save clears the same caches once per call, after the whole batch is saved, not
     * once per entity.
     */
    @Override
    @Caching(evict = {
            @CacheEvict(value = "BusinessSpecCharacteristicUse", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUseBySpecId", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUseByCharSpecId", allEntries = true),
            @CacheEvict(value = "businessSpec", allEntries = true)
    })
    public <S extends BusinessSpecCharacteristicUse> List<S> saveAll(Iterable<S> businessSpecCharacteristicUses);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "BusinessSpecCharacteristicUse", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUseBySpecId", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUseByCharSpecId", allEntries = true),
            @CacheEvict(value = "businessSpec", allEntries = true)
    })
    public void deleteById(Long id);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "BusinessSpecCharacteristicUse", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUseBySpecId", allEntries = true),
            @CacheEvict(value = "BusinessSpecCharacteristicUseByCharSpecId", allEntries = true),
            @CacheEvict(value = "businessSpec", allEntries = true)
    })
    public void delete(BusinessSpecCharacteristicUse businessSpecCharacteristicUse);
}
