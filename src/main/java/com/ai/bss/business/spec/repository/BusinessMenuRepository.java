/*
 * Spring Data JPA repository for BusinessMenu with no caching, adding derived queries that list
 * child menus by their upMenuId and list menus by dataStatus.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessMenu;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface BusinessMenuRepository extends JpaRepository<BusinessMenu, Long> {
    public List<BusinessMenu> findBusinessMenuByUpMenuId(Long menuId);

    public List<BusinessMenu> findBusinessMenuByDataStatus(String dataStatus);

}
